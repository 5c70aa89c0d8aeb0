package app.decoder

import coil3.Extras

/** The GIF settings of an image request, by their extras keys. */
object ImageRequest2 {
    /** How often the animation repeats: -1 for ever, -2 (the default) as the file says. */
    @JvmField
    val repeatCount = Extras.Key(default = -2)

    @JvmField
    val onAnimationStart = Extras.Key<(() -> Unit)?>(default = null)

    @JvmField
    val onAnimationEnd = Extras.Key<(() -> Unit)?>(default = null)

    /** A transformation to draw each frame through; none is supported. */
    @JvmField
    val animatedTransformation = Extras.Key<Any?>(default = null)
}
