/*
 * Data class grouping elevation, gain, grade and an ElevationGainSlope; equality and copy cover
 * all four fields.
 */
package app.timetable

import nu.veldezo.event_core.feature.timetable.ElevationGainSlope

data class ParticipantElevationInfo(
    val elevation: Double,
    val gain: Double,
    val grade: Double,
    val slope: ElevationGainSlope,
)
