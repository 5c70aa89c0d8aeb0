package app.timetable

import nu.veldezo.event_core.data.remote.response.ElevationData as ElevationPoint

/**
 * UI state for the elevation chart included in the timetable.
 * Contains the elevation points and the elevation extremes and gain.
 */
data class ElevationUiState(
    val elevationPoints: List<ElevationPoint> = emptyList(),
    val maxElevation: Double = 0.0,
    val minElevation: Double = 0.0,
    val elevationGain: Double = 0.0
) {
    /** This state with the chart's points replaced by [points]. */
    fun copy(points: List<ElevationPoint>) = copy(elevationPoints = points)
}
