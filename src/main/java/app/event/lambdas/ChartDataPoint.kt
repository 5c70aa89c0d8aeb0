package app.event.lambdas

/**
 * An x value on the chart together with its position.
 */
data class ChartDataPoint(
    val xValue: Double,
    val position: ChartPosition
)
