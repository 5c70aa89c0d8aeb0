/*
 * Passes Image calls, with the composer and both masks, unchanged and in the same order to
 * Qf.s_2.b.
 */
package images

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** Foundation's Image (Qf.s_2.b) under this name. */
object Images {
    /**
     * Java callers reach this as a static method; a null modifier, alignment or contentScale is
     * passed on as it is.
     */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = Qf.s_2.b(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
}
