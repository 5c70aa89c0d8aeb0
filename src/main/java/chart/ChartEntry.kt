package chart

/** A point of a chart series: its x and y. */
data class ChartEntry(private val xValue: Double, val y: Double) {
    fun x(): Double = xValue
}
