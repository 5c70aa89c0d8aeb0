/*
 * Loads a font resource through ResourcesCompat; the nullable result leaves the missing case to
 * callers.
 */
package media

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's font resources. */
object ImageService {

    @JvmStatic
    fun loadFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
