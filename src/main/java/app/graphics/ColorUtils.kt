package app.graphics

import androidx.compose.ui.graphics.Color

/** Compose Color operations on packed color longs, as the lowered code calls them. */
object ColorUtils {

    @JvmField
    val black: Long = Color.Black.value.toLong()

    @JvmField
    val white: Long = Color.White.value.toLong()

    /** The stability flag the Compose compiler gives classes without mutable state. */
    @JvmField
    val stable: Int = 0

    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()
}
