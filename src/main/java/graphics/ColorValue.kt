package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** A colour as an animation's value holds it. */
class ColorValue(val color: Color) {
    companion object {
        /** The colour converted into the given colour space. */
        @JvmStatic
        fun convert(color: Color, space: ColorSpace): Color = color.convert(space)
    }
}
