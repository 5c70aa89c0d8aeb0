package app.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import runtime.color

/** Compose graphics helpers on packed colours, as the lowered code calls them. */
object O_2 {
    /** RectangleShape. */
    @JvmField
    val a: Shape = RectangleShape

    /** The colour's relative luminance. */
    @JvmStatic
    fun o(color: Long): Float = color.color().luminance()

    /** The colour as an ARGB int. */
    @JvmStatic
    fun w(color: Long): Int = color.color().toArgb()
}
