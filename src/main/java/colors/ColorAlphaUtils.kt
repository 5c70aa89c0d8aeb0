package colors

import androidx.core.graphics.ColorUtils

/** Colour ints with another alpha. */
object ColorAlphaUtils {

    /** [color] with its alpha replaced by [alpha] (0 to 255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
