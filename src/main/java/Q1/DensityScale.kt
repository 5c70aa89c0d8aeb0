package Q1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

/** Converts packed sp values to pixels at [density]. */
class DensityScale(val density: Density) {
    /** [packed] is a TextUnit's packed value in sp; the result is its size in pixels. */
    fun toValue(packed: Long): Float = with(density) { Float.fromBits(packed.toInt()).sp.toPx() }
}
