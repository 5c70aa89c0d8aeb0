/*
 * Passes onSelect the point nearest the shown marker's x, but only when some distance lies within
 * MARKER_INTERVAL of x; updates and hiding are ignored.
 */
package app.timetable

import app.click.ChartMarkerPoint as ChartPoint
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import kotlin.math.abs

private const val MARKER_INTERVAL = 150.0

class ChartMarkerListener(
    val onSelect: ((ChartPoint) -> Unit)?,
    val points: List<ChartPoint>,
    val distances: List<Double>
) : CartesianMarkerVisibilityListener {

    override fun onShown(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {
        if (onSelect == null || points.isEmpty()) return

        // Marker position on the x axis
        val point = targets[0]
        val closestDistance = distances.minByOrNull { abs(it - point.x) } ?: point.x
        // Example: with distances 1000 and 1400 and x at 1120, the gap of 120 is under 150, so a
        // point is chosen; at x 1200 the gap is 200 and nothing is chosen. Empty distances fall
        // back to x, a gap of 0.
        if (abs(closestDistance - point.x) >= MARKER_INTERVAL) return

        // The point nearest the marker position
        val nearestPoint = points.minByOrNull { abs(it.distance - point.x) }

        // Notify the callback
        if (nearestPoint != null) {
            onSelect.invoke(nearestPoint)
        }
    }

    override fun onUpdated(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {
        return Unit
    }

    override fun onHidden(marker: CartesianMarker) {
        return Unit
    }
}
