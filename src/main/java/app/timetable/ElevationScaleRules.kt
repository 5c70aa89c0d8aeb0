/*
 * Leaves the x range as given and widens the y range so the line keeps space above and below.
 */
package app.timetable

import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.common.data.ExtraStore

private const val ELEVATION_OFFSET = 25.0
private const val ELEVATION_SCALE_FACTOR = 1.1

class ElevationScaleRules : CartesianLayerRangeProvider {
    override fun getMaxY(min: Double, max: Double, extraStore: ExtraStore): Double = max + ELEVATION_OFFSET

    override fun getMinX(value: Double, maxX: Double, extraStore: ExtraStore): Double = value

    override fun getMinY(min: Double, max: Double, extraStore: ExtraStore): Double {
        // Example: min -20 gives -22, min 100 gives about 90.9, and max 500 gives a top of 525.
        return if (min in Double.NEGATIVE_INFINITY..-0.0) min * ELEVATION_SCALE_FACTOR
        else min / ELEVATION_SCALE_FACTOR
    }

    override fun getMaxX(minX: Double, value: Double, extraStore: ExtraStore): Double = value
}
