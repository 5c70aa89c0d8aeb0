package app.event.lambdas

/** A chart point with its data values and where the chart drew it, in the chart's pixels. */
data class ChartEntry(val x: Double, val y: Double, val position: ChartPosition)

/** The drawn points of a chart, reported once the chart has laid them out. */
data class ChartEntryModel(val entries: List<ChartEntry>)
