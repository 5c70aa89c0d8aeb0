/*
 * Lets callers that pass the composer and the changed and default masks last draw a painter with
 * Foundation's Image, by wrapping the ordinary call in the composer's emit.
 */
package images

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import runtime.emit

/** Image in the lowered call form (the composer and the changed and default masks last). */
object ImageComposables {
    /**
     * Both masks are ignored, so every argument, including alignment, contentScale and alpha, goes
     * to Image as given and none falls back to a default.
     */
    fun image(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.emit { Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) }
}
