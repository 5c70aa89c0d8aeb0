package app.timetable

import app.list.model.ChartPoint
import kotlin.math.abs

private const val MARKER_INTERVAL = 150.0

class ChartMarkerListener(
    val onSelect: ((Long) -> Unit)?,
    val points: List<ChartPoint>,
    val distances: ArrayList<Double>
) : Db.b_2 {

    override fun c(marker: Db.f_2, targets: List<*>) {
        // Nothing happens without a callback or without points.
        if (onSelect == null || points.isEmpty()) return

        // Marker position on the x axis
        val point = targets[0] as Db.k_2
        // With an empty distances list, the marker's own x counts as closest, so the range check
        // passes.
        val closestDistance = distances.minByOrNull { abs(it - point.a) } ?: point.a
        // A marker 150 or more from every known distance is ignored. For example, against a
        // distance of 1000, 1149 passes and 1150 returns.
        if (abs(closestDistance - point.a) >= MARKER_INTERVAL) return

        // Prefer the point lying exactly at the marker position
        val nearestPoint = points.maxByOrNull { it.distance == point.a }

        // Notify the callback
        if (nearestPoint != null) {
            onSelect.invoke(nearestPoint.participantId)
        }
    }

    override fun b(marker: Db.f_2, targets: List<*>) {
        return Unit
    }

    override fun a(marker: Db.f_2) {
        return Unit
    }
}
