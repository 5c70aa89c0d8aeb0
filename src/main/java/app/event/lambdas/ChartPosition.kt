package app.event.lambdas

/** A point on a chart where a marker's label goes, in the chart's pixels. */
data class ChartPosition(val x: Float, val y: Float)
