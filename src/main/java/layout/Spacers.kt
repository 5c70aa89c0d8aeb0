/*
 * Offers a static spacer call that passes the composer and modifier straight on.
 */
package layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Spacer(modifier) under this name. */
object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = w0.c_2.d(composer, modifier)
}
