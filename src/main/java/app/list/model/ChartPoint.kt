package app.list.model

/** One point of the weather forecast chart: the hour, the value at that hour and its weather icon. */
data class ChartPoint(val hour: Int, val value: Double, val iconRes: Int)
