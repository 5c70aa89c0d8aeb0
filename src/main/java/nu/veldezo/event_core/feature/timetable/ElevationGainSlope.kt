/*
 * Defines three slope categories for a stretch of course: downhill, uphill and flat.
 */
package nu.veldezo.event_core.feature.timetable

enum class ElevationGainSlope {
    DOWNHILL,
    UPHILL,
    FLAT,
}
