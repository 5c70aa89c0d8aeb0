package colorspace

import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/** A colour space, under the name the callers use. */
typealias ColorGamut = ColorSpace

/** The colour spaces the callers use. */
object ColorGamuts {
    val oklab: ColorSpace get() = ColorSpaces.Oklab
    val srgb: ColorSpace get() = ColorSpaces.Srgb
}
