/*
 * Sets the chart ranges. Max y is 20% above the data maximum, rounded up, so 7 gives 8.4 and then
 * 9, and a zero maximum counts as 1, giving 2. Min y never rises above 0, and min x is the data
 * minimum.
 */
package app.replay

import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import kotlin.math.ceil

class ReplayRangeProvider : CartesianLayerRangeProvider {
    override fun getMaxY(minVal: Double, maxVal: Double, extra: ExtraStore): Double {
        return ceil((if (maxVal == 0.0) 1.0 else maxVal) * 1.2)
    }

    override fun getMinY(minVal: Double, maxVal: Double, extra: ExtraStore): Double =
        if (minVal > 0.0) 0.0 else minVal

    override fun getMinX(minVal: Double, maxVal: Double, extra: ExtraStore): Double = minVal

    /** The x step: one split. */
    fun b(minVal: Double, extra: ExtraStore): Double = 1.0
}
