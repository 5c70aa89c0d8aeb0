/*
 * Compose and map helpers for the replay and timeline screens. The chart builder shares one range
 * provider between the line layer and the x-step lambda. It also shares one value formatter
 * between the y axis and the marker, so axis labels and marker text always format values the same
 * way. The two composable builders put their bodies inside composer.emit with the caller's
 * composer. The remaining helpers are stateless one-line conversions.
 */
package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.TimingLoop
import runtime.color
import runtime.emit
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.replay.MarkerLabelAdapter
import app.replay.ReplayMarkerListener
import app.replay.ReplayRangeProvider
import app.replay.ReplayValueFormatter
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.marker.rememberDefaultCartesianMarker
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions

/** Compose helpers the lowered code reaches under this name. */
object e_2 {
    /** The back arrow icon. */
    @JvmStatic
    fun q(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

    /** Where a timing point lies on the map. */
    @JvmStatic
    fun F(loop: TimingLoop): LatLng = LatLng(loop.latitude, loop.longitude)

    /**
     * The replay's line graph of the compared participants' splits ([chartState]'s series, one
     * line per colour of [colors]): [option] on the y axis in [distance]'s unit, the splits'
     * distances in km below. Its marker picks a split ([onSplitSelected] gets its x); [scale]
     * is the split picked.
     */
    @JvmStatic
    fun b(
        chartState: CartesianChartModelProducer, option: RaceReplayLineGraphOptions, distance: UnitDistance, scale: Double?,
        splitPositions: List<Long>, colors: List<Int>, onSplitSelected: (Any?) -> Any?, composer: Composer, changed: Int,
    ) = composer.emit {
        // Remembered, so the same instance survives recomposition; the layer and getXStep both
        // read it and so work from one range.
        val rangeProvider = remember { ReplayRangeProvider() }
        // Rebuilt on every composition from option and distance. The start axis and the marker
        // label both use it, so a y value prints identically in both places.
        val valueFormatter = ReplayValueFormatter(option, distance, 0)
        // The bottom axis treats x as a 1-based split index. For example, x = 2 with
        // splitPositions [1000, 2500] reads 2500 m and prints "2.5" (format follows the default
        // locale, so some locales print "2,5"). x = 0, or an x past the list, prints "0".
        CartesianChartHost(
            rememberCartesianChart(
                rememberLineCartesianLayer(
                    LineCartesianLayer.LineProvider.series(colors.ifEmpty { listOf(android.graphics.Color.WHITE) }.map {
                        // One line per colour int, in order. An empty colours list falls back to a
                        // single white line, so the series provider always gets at least one line.
                        LineCartesianLayer.rememberLine(LineCartesianLayer.LineFill.single(fill(Color(it))))
                    }),
                    rangeProvider = rangeProvider,
                ),
                startAxis = VerticalAxis.rememberStart(valueFormatter = valueFormatter),
                bottomAxis = HorizontalAxis.rememberBottom(valueFormatter = CartesianValueFormatter { _, x, _ ->
                    splitPositions.getOrNull(x.toInt() - 1)?.let { "%.1f".format(it / 1000.0) } ?: "0"
                }),
                marker = rememberDefaultCartesianMarker(rememberTextComponent(), valueFormatter = MarkerLabelAdapter { context, targets ->
                    (targets.firstOrNull() as? LineCartesianLayerMarkerTarget)?.points?.joinToString(" ") {
                        // Only the first marker target is used, and only when it is a line target.
                        // Each of its points' y values is formatted and the results are joined
                        // with spaces. No target, or another kind of target, gives an empty label.
                        valueFormatter.format(context, it.entry.y, null)
                    }.orEmpty()
                }),
                markerVisibilityListener = ReplayMarkerListener { x -> onSplitSelected(x) },
                getXStep = { model -> rangeProvider.b(0.0, model.extraStore) },
            ),
            chartState,
            Modifier.fillMaxWidth().padding(8.dp),
        )
    }

    /** modifier.alpha(alpha). */
    @JvmStatic
    fun d(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /**
     * The race updates prompt of an event's timeline: the event's name, a button in the event's
     * colour that turns the updates on, and one that leaves them off for now.
     */
    @JvmStatic
    fun a(title: String, color: Long, onEnable: () -> Any?, onLater: () -> Any?, composer: Composer, changed: Int) = composer.emit {
        // Full-width column with 16 dp padding; the title, prompt and both buttons stack top to
        // bottom in this order.
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.h6)
            // The vertical padding separates the prompt text from the title above and the button
            // below.
            Text(stringResource(R.string.race_updates_prompt), Modifier.padding(vertical = 8.dp))
            // The event colour arrives as a packed long and is converted for the background only,
            // so the content colour stays with Material's default choice. Whatever onEnable
            // returns is dropped.
            Button({ onEnable() }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(backgroundColor = color.color())) {
                Text(stringResource(R.string.race_updates_turn_on))
            }
            // The secondary text button calls onLater and ignores its result, just as the filled
            // button does with onEnable.
            TextButton({ onLater() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.race_updates_not_now)) }
        }
    }
}
