package app.tracking.map

/** The race in which the signed-in profile's own participant can be tracked live by GPS. */
data class LiveTrackingTarget(
    val participantId: Long,
    val raceId: Long,
)
