package app.decoder

import android.graphics.Canvas
import coil3.Extras
import coil3.gif.PixelOpacity

/** The GIF settings of an image request, by their extras keys. */
object ImageRequest2 {
    /** How often the animation repeats: -1 for ever, -2 (the default) as the file says. */
    @JvmField
    val repeatCount = Extras.Key(default = -2)

    @JvmField
    val onAnimationStart = Extras.Key<(() -> Unit)?>(default = null)

    @JvmField
    val onAnimationEnd = Extras.Key<(() -> Unit)?>(default = null)

    /** A transformation drawn over each frame, returning how opaque the frames then are. */
    @JvmField
    val animatedTransformation = Extras.Key<((Canvas) -> PixelOpacity)?>(default = null)
}
