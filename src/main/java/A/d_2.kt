/*
 * Forwards a maximum text length to a ViewStructure through the API 28 call setMaxTextLength.
 */
package A

import android.os.Build
import android.view.ViewStructure
import androidx.annotation.RequiresApi

/** ViewStructure calls of API 28. */
@RequiresApi(Build.VERSION_CODES.P)
object d_2 {
    @JvmStatic
    fun u(structure: ViewStructure, maxLength: Int) = structure.setMaxTextLength(maxLength)
}
