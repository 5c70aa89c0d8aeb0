/*
 * Declares two private ten-value sample lists and a composable Chart that builds a chart and hands
 * it to TrackingUiState. Chart feeds chartWidth through SeriesSource into a single rememberLayer
 * call, together with 8 and additionalPaddingDp. It passes that layer, the two axes, marker,
 * legend, markerModels and axisGuidelineComponent to rememberChart. The result goes to
 * TrackingUiState with modelProducer, DefaultModifier and an empty trailing lambda.
 */
package app.compare

import androidx.compose.runtime.Composable
import app.async.TrackingUiState
import app.chart.AxisScale
import app.chart.SyncCoordinator
import app.setup.rememberLayer
import axes.ChartAxis
import callbacks.SuspendFunction22
import charts.rememberChart
import modifiers.DefaultModifier
import overlays.ChartLegend
import overlays.ChartMarker
import series.ChartLayer
import series.SeriesSource

private val firstSampleSeries = listOf(
    0.0f,
    4.2f,
    6.9f,
    6.1f,
    8.8f,
    8.2f,
    7.9f,
    6.0f,
    7.1f,
    8.0f
)

/**
 * Like the first list, this one starts at 0.0, but it peaks at 10.2 at index 5 instead of rising
 * towards the end.
 */
private val secondSampleSeries = listOf(
    0.0f,
    2.4f,
    3.9f,
    4.1f,
    5.8f,
    10.2f,
    6.9f,
    5.0f,
    4.7f,
    7.0f
)

@Composable
fun Chart(
    chartWidth: List<Any?>?,
    modelProducer: SyncCoordinator,
    startAxis: ChartAxis,
    bottomAxis: ChartAxis,
    axisGuidelineComponent: SuspendFunction22,
    markerModels: List<Any?>? = emptyList(),
    marker: ChartMarker?,
    legend: ChartLegend?,
    additionalPaddingDp: AxisScale?
) {
    // A single layer built from the given values
    TrackingUiState(
        rememberChart(
            arrayOf<ChartLayer>(
                rememberLayer(
                    SeriesSource(
                        chartWidth
                    ), 8, additionalPaddingDp
                )
            ), startAxis, bottomAxis,
            marker,
            legend,
            markerModels,
            axisGuidelineComponent
        ), modelProducer, DefaultModifier
    ) { }
}
