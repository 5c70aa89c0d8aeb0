/*
 * Draws a route's elevation profile as a line chart and overlays markers on it. ElevationChart
 * rounds each elevation point into parallel x and y lists and pushes them into a model producer
 * from an effect. It then builds the axes, a gradient-filled line layer and, when click markers
 * exist, a touch marker plus persistent markers snapped to the nearest x. Without click markers,
 * interval markers become pins positioned through the entry layout that a chart decoration reports
 * back, and a tapped pin shows an ElevationMarker tooltip with interpolated elevation for three
 * seconds. findNearestEntry maps a distance to a drawn position, and the remaining composables
 * wrap summary and stat layouts.
 */
package app.timetable

import android.text.Layout
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import app.R
import app.chart.AxisScale
import app.click.ChartMarkerPoint
import nu.veldezo.event_core.data.remote.response.ElevationData as ElevationPoint
import app.event.lambdas.ChartEntry
import app.event.lambdas.ChartEntryModel
import app.event.lambdas.ChartPosition
import app.event.lambdas.ChartPositionDecoration
import app.timetable.ChartValueFormatter
import app.timetable.ChartValueFormatter as MarkerValueFormatter
import app.event.lambdas.SpacedRangeProvider
import app.markers.RouteMarkerPin
import app.replay.ReplayAxisFormatter
import app.stats.StatItem
import app.theme.chartAccentColor
import app.ui.helpers.AppHelpers
import app.ui.race.ElevationSplitY
import app.unit.UnitFormatter
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisLabelComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.marker.rememberDefaultCartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.compose.common.component.rememberShapeComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.Insets
import com.patrykandpatrick.vico.core.common.Position
import com.patrykandpatrick.vico.core.common.component.TextComponent
import com.patrykandpatrick.vico.core.common.shader.ShaderProvider
import com.patrykandpatrick.vico.core.common.shape.CorneredShape
import com.patrykandpatrick.vico.core.common.shape.Shape
import kotlin.math.abs
import kotlinx.coroutines.delay

/**
 * One file-level instance, shared by every ElevationChart as the line layer's range provider.
 */
val elevationRangeProvider = ElevationScaleRules()

@Composable
fun ElevationChart(
    modifier: Modifier = Modifier,
    elevationData: List<ElevationPoint>,
    clickMarkerData: List<ChartMarkerPoint> = emptyList(),
    intervalMarkerData: List<ChartMarkerPoint> = emptyList(),
    onMarkerClick: ((ChartMarkerPoint) -> Unit)? = null
) {
    val context = LocalContext.current
    // Remembered so the same producer survives recomposition; the chart host reads from it, and
    // the effect below writes into it.
    val modelProducer = remember { CartesianChartModelProducer() }

    // ✅  Chart Lines
    val xValues = elevationData.map { AppHelpers.roundToTwoDecimals(it.position) }
    // xValues and yValues stay index-aligned with elevationData; the persistent markers and the
    // position decoration rely on that pairing.
    val yValues = elevationData.map { AppHelpers.roundToTwoDecimals(it.elevation) }

    // ✅  Formatters
    val xAxisFormatter = remember(context) { ReplayAxisFormatter(1, context) }
    val yAxisFormatter = remember { ChartValueFormatter(1) }
    // Formats the value shown by the touch marker, as opposed to the per-point formatters built
    // for the persistent click markers.
    val selectedValueFormatter = remember(context) { MarkerValueFormatter(1, context) }

    // ✅  Marker Labels
    val clickMarkers = clickMarkerData.map { point ->
        val valueFormatter = remember(point) { MarkerValueFormatter(0, point) }
        // One marker per click point, in the same order as clickMarkerData, so clickMarkers[index]
        // in persistentMarkers matches point index.
        rememberDefaultCartesianMarker(
            label = rememberTextComponent(),
            valueFormatter = valueFormatter,
            labelPosition = DefaultCartesianMarker.LabelPosition.AbovePoint
        )
    }

    // Keyed on elevationData only, so the series is pushed again only when that list changes, not
    // on every recomposition.
    LaunchedEffect(elevationData) {
        modelProducer.runTransaction { lineSeries { series(xValues, yValues) } }
    }

    // ✅ Styling
    val gridColor = Color(if (MaterialTheme.colors.isLight) 0xFFF5F6F7 else 0xFF494C50)

    // Filled by ChartPositionDecoration with the drawn entry positions; stays null until the chart
    // has drawn, so no interval pins appear before then.
    var chartLayout by remember { mutableStateOf<ChartEntryModel?>(null) }
    // Written by onSizeChanged below and read when clamping the tooltip's horizontal offset.
    val chartWidth = remember { mutableIntStateOf(0) }
    // Passed to GraphicsLayerModifier as the state holder itself, not as its current value.
    val chartHeight = remember { mutableFloatStateOf(0f) }

    // The caller's modifier goes only on the chart host; this Box just fills the width so pins and
    // tooltip overlay the chart.
    Box(modifier = Modifier.fillMaxWidth()) {
        val chartModifier = modifier.onSizeChanged { size ->
            chartWidth.intValue = size.width
            chartHeight.floatValue = size.height.toFloat()
        }
        // Scrolling is off, so the whole series is laid out within the chart's width.
        val scrollState = rememberVicoScrollState(scrollEnabled = false)

        // The area under the line fades from the accent colour at half alpha down to fully
        // transparent.
        val line = LineCartesianLayer.rememberLine(
            fill = LineCartesianLayer.LineFill.single(fill(chartAccentColor())),
            stroke = LineCartesianLayer.LineStroke.Continuous(1f),
            areaFill = LineCartesianLayer.AreaFill.single(
                Fill(
                    ShaderProvider.verticalGradient(
                        intArrayOf(chartAccentColor().copy(alpha = 0.5f).toArgb(), 0)
                    )
                ),
                remember(yValues) { ElevationSplitY(1, yValues) }
            ),
            dataLabelPosition = Position.Vertical.Center
        )
        // Uses the shared elevationRangeProvider to decide the y range instead of the layer's own
        // default.
        val lineLayer = rememberLineCartesianLayer(
            lineProvider = LineCartesianLayer.LineProvider.series(listOf(line)),
            rangeProvider = elevationRangeProvider
        )

        // Both axes drop tick marks and draw guidelines in gridColor, which switches between a
        // light and a dark grey with the theme.
        val startAxis = VerticalAxis.rememberStart(
            label = rememberAxisLabelComponent(),
            valueFormatter = yAxisFormatter,
            tickLength = 0.dp,
            guideline = rememberLineComponent(fill = fill(gridColor), shape = Shape.Rectangle),
            itemPlacer = remember { VerticalAxis.ItemPlacer.step(AxisScale(17)) }
        )
        val bottomAxis = HorizontalAxis.rememberBottom(
            valueFormatter = xAxisFormatter,
            tickLength = 0.dp,
            guideline = rememberLineComponent(fill = fill(gridColor), shape = Shape.Rectangle),
            itemPlacer = remember { SpacedRangeProvider() }
        )

        // A touch marker exists only when click markers are given; a null marker means touching
        // the chart shows nothing.
        val selectedMarker = if (clickMarkerData.isNotEmpty()) {
            val markerContext = LocalContext.current
            val isLightTheme = MaterialTheme.colors.isLight
            val labelBackground = rememberShapeComponent(
                fill = fill(MaterialTheme.colors.surface),
                shape = CorneredShape.Pill,
                strokeFill = fill(Color.Gray),
                strokeThickness = 1.dp
            )
            // The non-null assertion throws if the font resource cannot be loaded.
            val labelTypeface = ResourcesCompat.getFont(markerContext, R.font.poppins_medium)!!
            rememberDefaultCartesianMarker(
                label = rememberTextComponent(
                    color = if (isLightTheme) Color.Black else Color.White,
                    typeface = labelTypeface,
                    textSize = 10.sp,
                    textAlignment = Layout.Alignment.ALIGN_CENTER,
                    lineCount = 2,
                    padding = Insets(8f, 4f, 8f, 4f),
                    background = labelBackground,
                    minWidth = TextComponent.MinWidth.fixed(40f)
                ),
                valueFormatter = selectedValueFormatter,
                labelPosition = DefaultCartesianMarker.LabelPosition.AroundPoint,
                guideline = rememberLineComponent()
            )
        } else {
            null
        }

        // Keyed on onMarkerClick and the lists it receives, so it is rebuilt when any of them
        // changes.
        val markerListener = remember(onMarkerClick, clickMarkerData, xValues) {
            ChartMarkerListener(onMarkerClick, clickMarkerData, xValues)
        }

        // persistentMarkers places each click marker at the x value closest to its distance; with
        // an empty xValues, minByOrNull returns null and that marker is skipped.
        CartesianChartHost(
            chart = rememberCartesianChart(
                lineLayer,
                startAxis = startAxis,
                bottomAxis = bottomAxis,
                marker = selectedMarker,
                markerVisibilityListener = markerListener,
                decorations = listOf(ChartPositionDecoration(xValues, yValues) { chartLayout = it }),
                persistentMarkers = {
                    clickMarkerData.forEachIndexed { index, point ->
                        xValues.minByOrNull { abs(it - point.distance) }?.let { x -> clickMarkers[index] at x }
                    }
                }
            ),
            modelProducer = modelProducer,
            modifier = chartModifier,
            scrollState = scrollState
        )

        // Box is inline, so this return leaves ElevationChart itself: interval pins and the
        // tooltip are drawn only when there are no click markers.
        if (clickMarkerData.isNotEmpty()) return

        // Saveable, so the open tooltip survives configuration changes; holds the id of the tapped
        // interval marker.
        var selectedMarkerId by rememberSaveable { mutableStateOf<Long?>(null) }

        // Each pin is shifted horizontally to the drawn x of the chart entry nearest its distance;
        // markers with no resolved position are not drawn.
        intervalMarkerData.forEach { marker ->
            val position = findNearestEntry(chartLayout, marker.distance)
            if (position != null) {
                // The first callback forwards the marker to onMarkerClick, and the second opens
                // the tooltip by storing its id; highlighted markers use the accent colour, others
                // white.
                RouteMarkerPin(
                    Modifier.graphicsLayer { translationX = position.x },
                    25.dp,
                    marker.title,
                    marker.label,
                    if (marker.isHighlighted) chartAccentColor() else Color.White,
                    { onMarkerClick?.invoke(marker) },
                    { selectedMarkerId = marker.id }
                )
            }
        }

        // Keyed on the id, so selecting another marker restarts the three-second timer instead of
        // extending the old one.
        LaunchedEffect(selectedMarkerId) {
            if (selectedMarkerId != null) {
                delay(3_000)
                selectedMarkerId = null
            }
        }

        if (selectedMarkerId != null) {
            // An id that no longer matches any interval marker, or a layout not yet reported, ends
            // composition here without drawing a tooltip.
            val selected = intervalMarkerData.firstOrNull { it.id == selectedMarkerId } ?: return
            val position = findNearestEntry(chartLayout, selected.distance) ?: return

            val tooltipWidth = with(LocalDensity.current) { 20.dp.toPx() }
            // Keeps the tooltip's left edge within the chart: with density 2 the 20dp width is
            // 40px, so on a 1000px chart position.x of 990 becomes 960.
            val offsetX = position.x.coerceIn(0f, chartWidth.intValue - tooltipWidth)
            val layerModifier = Modifier.graphicsLayer(
                remember(offsetX) { GraphicsLayerModifier(offsetX, chartHeight) }
            )

            val markerDistance = selected.distance
            // Stays 0.0 when elevationData is empty.
            var markerElevation = 0.0
            if (elevationData.isNotEmpty()) {
                val before = elevationData.filter { it.position <= markerDistance }
                val after = elevationData.filter { it.position > markerDistance }
                // Distances before the first point take the first elevation and distances past the
                // last point take the last; these lists are filtered by position, so elevationData
                // need not be sorted.
                markerElevation = if (before.isEmpty()) {
                    elevationData.first().elevation
                } else if (after.isEmpty()) {
                    elevationData.last().elevation
                } else {
                    // lower is the closest point at or before the distance and upper the closest
                    // after it.
                    val lower = before.maxBy { it.position }
                    val upper = after.minBy { it.position }
                    // Example: lower at 1.0 with elevation 100, upper at 2.0 with elevation 140,
                    // marker at 1.25 gives 40 × 0.25 + 100 = 110.
                    val span = upper.position - lower.position
                    // Linear interpolation between the surrounding points
                    if (span > 0.0) {
                        (upper.elevation - lower.elevation) * ((markerDistance - lower.position) / span) + lower.elevation
                    } else {
                        // A zero span would divide by zero, so the lower elevation is used as is.
                        lower.elevation
                    }
                }
            }
            ElevationMarker(layerModifier, markerDistance, markerElevation)
        }
    }
}

/**
 * Shows a distance and elevation pair in a 40dp-high rectangular box whose border is black in the
 * light theme and white in the dark theme.
 */
@Composable
fun ElevationMarker(modifier: Modifier, distance: Double, elevation: Double) {
    val context = LocalContext.current
    val isLightTheme = MaterialTheme.colors.isLight
    // The distance is formatted through AppHelpers with the extra arguments shown, and the
    // elevation through UnitFormatter.
    val distanceText = AppHelpers.formatDistance(distance, context, false, 2)
    val elevationText = UnitFormatter.formatElevation(elevation)

    Surface(
        modifier = modifier
            .height(40.dp)
            .border(1.dp, if (isLightTheme) Color.Black else Color.White, RectangleShape),
        shape = RectangleShape
    ) {
        ElevationMarkerContent(isLightTheme, distanceText, elevationText)
    }
}

/**
 * Wraps ElevationSummaryContent in a Surface whose corners are rounded by 8 percent of its size;
 * all four values pass through unchanged.
 */
@Composable
fun ElevationSummary(
    elevationData: List<ElevationPoint>,
    maxElevation: String,
    minElevation: String,
    elevationGain: String
) {
    Surface(shape = RoundedCornerShape(8)) {
        ElevationSummaryContent(maxElevation, minElevation, elevationGain, elevationData)
    }
}

@Composable
fun ElevationHeader(
    distance: String?,
    avgSpeed: String,
    totalParticipants: String?,
    numberOfMenParticipating: String,
    numberOfWomenParticipating: String
) {
    // Dividers use onSurface at 12% alpha, so they follow the theme.
    val dividerColor = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)

    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        // IntrinsicSize.Min sizes the row to its tallest StatItem, so each VerticalDivider spans
        // exactly that height.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatItem(label = stringResource(2132018439), value = distance)
            VerticalDivider(color = dividerColor)
            StatItem(label = stringResource(2132017202), value = avgSpeed)
            VerticalDivider(color = dividerColor)
            StatItem(label = stringResource(2132017423), value = totalParticipants)
        }
        // An empty Spacer with 8dp padding on all sides takes 16dp, giving a 16dp gap between the
        // rows.
        Spacer(modifier = Modifier.padding(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatItem(label = stringResource(2132018244), value = numberOfMenParticipating)
            VerticalDivider(color = dividerColor)
            StatItem(label = stringResource(2132018248), value = numberOfWomenParticipating)
        }
    }
}

/**
 * Returns null when the model is null or has no entries; on equal distances minByOrNull keeps the
 * first such entry.
 */
fun findNearestEntry(model: ChartEntryModel?, x: Double): ChartPosition? {
    return model?.entries?.minByOrNull { entry: ChartEntry -> abs(entry.x - x) }?.position
}
