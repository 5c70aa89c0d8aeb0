package axis

import chart.MeasureContext
import kotlin.math.max

/** The side of the chart an axis is on. */
enum class AxisPosition { Start, End }

/**
 * Places an axis' ticks: kind 0 steps through the range so that labels of the given height fit;
 * other kinds spread at most [maxItemCount] ticks (no limit when null).
 */
class TickPlacer(@JvmField val kind: Int, private val maxItemCount: Int? = null) {
    /**
     * Tick values from [from] to [to] (magnitudes), one per label that fits into [height], signed by
     * [direction] (1 up, -1 down); the first tick is left out.
     */
    fun tickValues(context: MeasureContext, from: Double, to: Double, height: Float, labelHeight: Float, direction: Int): List<Double> {
        if (to <= from || height <= 0f) return emptyList()
        val steps = if (labelHeight > 0f) max(1, (height / labelHeight).toInt()) else 1
        val step = (to - from) / steps
        return (1..steps).map { direction * (from + it * step) }
    }

    /** How many ticks at most, null for no limit. */
    fun itemCount(context: MeasureContext): Int? = maxItemCount
}
