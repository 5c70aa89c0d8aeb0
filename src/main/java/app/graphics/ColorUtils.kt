package app.graphics

import androidx.compose.ui.graphics.Color

/** Compose Color operations on packed color longs, as the lowered code calls them. */
object ColorUtils {

    @JvmField
    val black: Long = Color.Black.value.toLong()

    @JvmField
    val white: Long = Color.White.value.toLong()

    /** No colour of its own: text and icons drawn with it take the surrounding content colour. */
    @JvmField
    val contentColor: Long = Color.Unspecified.value.toLong()

    /** The tint of an icon drawn in the painter's own colors: no tint, the same unspecified colour. */
    @JvmField
    val iconTint: Long = contentColor

    /** The stability flag the Compose compiler gives classes without mutable state. */
    @JvmField
    val stable: Int = 0

    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()

    /** Color.copy in its lowered form with only the alpha given (the mask marks red, green and blue as kept). */
    @JvmStatic
    fun copy(color: Long, alpha: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Long =
        Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
