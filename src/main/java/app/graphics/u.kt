package app.graphics

import androidx.compose.ui.graphics.Color
import runtime.color
import runtime.packed

/** Compose Color's companion steps on packed colours, as the lowered code calls them. */
object u {
    /** Color.Unspecified: the text takes its style's colour. */
    @JvmField
    val j: Long = Color.Unspecified.packed()

    /** color.copy(alpha = alpha). */
    @JvmStatic
    fun b(color: Long, alpha: Float, defaults: Int): Long = color.color().copy(alpha = alpha).packed()
}
