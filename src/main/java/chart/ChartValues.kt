package chart

import axis.AxisPosition

/** Where a chart starts scrolled to. */
enum class InitialScroll { Start, End }

/** Whether the chart scrolls by itself when its item count changes. */
fun interface AutoScrollCondition {
    fun shouldScroll(oldItemCount: Int, newItemCount: Int): Boolean
}

/** The chart's defaults: scrolled to the start, no scrolling by itself. */
object ChartDefaults {
    @JvmField
    val initialScroll: InitialScroll = InitialScroll.Start

    @JvmField
    val autoScrollCondition: AutoScrollCondition = AutoScrollCondition { _, _ -> false }
}

/** The y range an axis shows. */
data class YRange(@JvmField val minY: Double, @JvmField val maxY: Double) {
    fun length(): Double = maxY - minY
}

/** The values of a chart, by axis. */
class ChartValues(private val ranges: Map<AxisPosition?, YRange>, private val fallback: YRange) {
    /** The y range of the axis at [position], the chart's whole range when that axis has none of its own. */
    fun rangeFor(position: AxisPosition?): YRange = ranges[position] ?: fallback
}

/** What measuring a chart knows: its values. */
class MeasureContext(private val values: ChartValues) {
    fun chartValues(): ChartValues = values
}
