package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import runtime.color

/** A solid colour brush (SolidColor) of a packed colour. */
class SolidFill(color: Long) {
    @JvmField
    val brush: Brush = SolidColor(color.color())
}
