/*
 * Picks axis bounds that keep zero in range. A negative minimum or a positive maximum is rounded
 * away from zero, any other case snaps to 0.0, and an all-zero range becomes 0 to 1. Offset and
 * span return their input unchanged.
 */
package app.chart

import app.extras.ExtraStore
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sign

public object StepScale : AxisScale {
    override fun computeMin(minX: Double, maxX: Double, extraStore: ExtraStore): Double = when {
        minX.isZero && maxX.isZero -> 0.0

        minX < 0 -> minX.niceStep(maxX)

        else -> 0.0
    }

    override fun computeMax(minY: Double, maxX: Double, extraStore: ExtraStore): Double = when {
        minY.isZero && maxX.isZero -> 1.0

        maxX <= 0 -> 0.0

        else -> maxX.niceStep(minY)
    }

    override fun computeOffset(minY: Double, extraStore: ExtraStore): Double = minY

    override fun computeSpan(minY: Double, extraStore: ExtraStore): Double = minY

    private val Double.isZero: Boolean get() = this == 0.0

    /**
     * Rounds away from zero to a multiple of one power of ten below the larger magnitude. For
     * example, -37 with reference 120 gives step 10 and returns -40, and 123 returns 130. Callers
     * never pass two zeros, which would make log10 return negative infinity.
     */
    private fun Double.niceStep(reference: Double): Double {
        val (absPointerTypeCoordinates, value) = kotlin.math.abs(this) to kotlin.math.abs(reference)
        val magnitude = 10.0.pow(floor(log10(max(absPointerTypeCoordinates, value))) - 1)
        return ceil(absPointerTypeCoordinates / magnitude) * sign(this) * magnitude
    }
}
