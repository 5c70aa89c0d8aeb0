package app.replay

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer.Transaction as ChartTransaction
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import app.list.model.CompareRow
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions

/** Creates a chart transaction with one line series for each compare row */
fun lineGraphSeries(
    items: List<CompareRow>,
    options: RaceReplayLineGraphOptions
): ChartTransaction.() -> Unit = {
    lineSeries {
        // With no rows a single zero point is emitted, so the chart still receives one series.
        if (items.isEmpty()) {
            val values = listOf(0)
            series(values.indices.toList(), values)
        } else {
            for (item in items) {
                // Each series starts at zero, followed by one value per split
                val values = when (options) {
                    // Splits missing a speed or pace are plotted as 0.0.
                    RaceReplayLineGraphOptions.Speed -> listOf(0.0) + item.splits.map { it.speed ?: 0.0 }
                    RaceReplayLineGraphOptions.Pace -> listOf(0.0) + item.splits.map { it.pace ?: 0.0 }
                }
                // X values are the indices 0..n for n splits.
                series(values.indices.toList(), values)
            }
        }
    }
}
