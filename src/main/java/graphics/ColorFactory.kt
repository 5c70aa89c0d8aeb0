package graphics

import androidx.compose.ui.graphics.Color
import runtime.packed

/** Compose colours from an ARGB int, as packed longs. */
object ColorFactory {
    @JvmStatic
    fun fromValue(argb: Int): Long = Color(argb).packed()

    /** A colour from its components in the given colour space (for Oklab: lightness, a, b) and alpha. */
    @JvmStatic
    fun create(x: Float, y: Float, z: Float, alpha: Float, space: androidx.compose.ui.graphics.colorspace.ColorSpace): Color =
        Color(x, y, z, alpha, space)
}
