/*
 * Renders a bar-graph data set as a Vico column chart with a top axis, two amber decoration
 * entries and a marker that stays at x = 0 without a touch. The model producer is kept across
 * recompositions and only gets data inside the keyed LaunchedEffect, so the host first draws from
 * an empty producer and then shows the series once the transaction runs. The columns are styled by
 * BarGraphSeriesProvider, and top-axis labels go through topAxisValueFormatter. Tapping anywhere
 * on the chart area calls back to the caller instead of moving the marker.
 */
package app.event.lambdas

import android.graphics.Typeface
import android.text.Layout
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.chart.BarGraphSeriesProvider
import app.list.model.BarGraphData
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberTop
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.marker.rememberDefaultCartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.compose.common.component.rememberShapeComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.insets
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.decoration.Decoration
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.Insets
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shape.CorneredShape
import com.patrykandpatrick.vico.core.common.shape.MarkerCorneredShape

/** Value formatter for the top axis of [BarGraph]. */
@JvmField
val topAxisValueFormatter = CartesianValueFormatter { _, value, _ -> value.toInt().toString() }

/**
 * Draws [barGraphData] as a column chart with a top axis, two highlight lines and a persistent
 * marker. Tapping the chart calls [showLabels]. Nothing is drawn when there are no entries.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BarGraph(
    sectionModifier: Modifier,
    barGraphData: BarGraphData,
    showLabels: () -> Unit,
) {
    // Remembered before the empty check, so the same producer is kept across recompositions,
    // including while the entries are empty.
    val modelProducer = remember { CartesianChartModelProducer() }
    // With no entries nothing below runs: no chart host is composed and the LaunchedEffect is
    // never started, so the producer is not given an empty series.
    if (barGraphData.entries.isEmpty()) return
    // The label background uses a marker-style rounded shape, which can draw a tick pointing at
    // the marked column.
    val labelBackground = rememberShapeComponent(
        fill(MaterialTheme.colorScheme.surfaceContainerHigh),
        MarkerCorneredShape(CorneredShape.Corner.Rounded),
    )
    // The fixed minimum width keeps one-character values such as "5" in a bubble at least 40 wide,
    // so the bubble does not shrink to the text.
    val markerLabel = rememberTextComponent(
        color = MaterialTheme.colorScheme.onSurface,
        textAlignment = Layout.Alignment.ALIGN_CENTER,
        padding = insets(horizontal = 8.dp, vertical = 4.dp),
        background = labelBackground,
        minWidth = TextComponent.MinWidth.fixed(40f),
    )
    // AbovePoint places the label above the tallest marked column rather than at the chart edge.
    val marker = rememberDefaultCartesianMarker(
        label = markerLabel,
        labelPosition = DefaultCartesianMarker.LabelPosition.AbovePoint,
    )
    // The column styling comes from a provider built from the same data, with 4 dp between column
    // collections.
    val columnLayer = rememberColumnCartesianLayer(
        columnProvider = BarGraphSeriesProvider(barGraphData),
        columnCollectionSpacing = 4.dp,
    )
    // The grey monospace labels take 4 dp margins on every side.
    val axisLabel = rememberTextComponent(
        color = Color(0xFFB3BAC5),
        typeface = Typeface.MONOSPACE,
        margins = insets(4.dp),
    )
    // Remembered so the axis is given the same aligned item placer on every recomposition.
    val itemPlacer = remember { HorizontalAxis.ItemPlacer.aligned() }
    // With no ticks or guidelines, only the labels are drawn, and each goes through toInt: 3.9
    // shows "3" and -2.5 shows "-2".
    val topAxis = HorizontalAxis.rememberTop(
        label = axisLabel,
        valueFormatter = topAxisValueFormatter,
        tickLength = 0.dp,
        guideline = null,
        itemPlacer = itemPlacer,
    )
    // A wide translucent line under a thin solid one, both with rounded top corners.
    val decorations = listOf(
        MarkerEntry(
            { _: ExtraStore -> 0.0 },
            LineComponent(
                Fill(Color(0xFFFFAB00).copy(alpha = 0.2f).toArgb()),
                8f,
                CorneredShape.rounded(40, 40, 0, 0),
            ),
        ),
        MarkerEntry(
            { _: ExtraStore -> 0.0 },
            LineComponent(
                Fill(Color(0xFFFFAB00).toArgb()),
                4f,
                CorneredShape.rounded(40, 40, 0, 0),
                Insets(0f, 2f, 0f, 0f),
            ),
        ),
    )
    // The marker is persistent at x = 0, so it is drawn there even when the user has not touched
    // the chart.
    val chart = rememberCartesianChart(
        columnLayer,
        topAxis = topAxis,
        decorations = decorations as List<Decoration>,
        persistentMarkers = { marker at 0 },
    )
    // Zoom is turned off, so the whole x range stays visible. A tap anywhere in the section calls
    // showLabels instead of being handled as a marker touch.
    CartesianChartHost(
        chart,
        modelProducer,
        sectionModifier.pointerInput(Unit) { detectTapGestures { showLabels() } },
        zoomState = rememberVicoZoomState(zoomEnabled = false),
        animateIn = true,
    )
    // Keyed on barGraphData.entries, this runs again whenever the entries change, so the producer
    // always receives the current series.
    LaunchedEffect(barGraphData.entries) {
        // The entries are sent as a single column series. Each change of the entries list replaces
        // the model, and animateIn animates the first display.
        modelProducer.runTransaction { columnSeries { series(barGraphData.entries) } }
    }
}
