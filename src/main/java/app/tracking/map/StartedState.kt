/*
 * Running state: the resume button, start bar, pause item and player panel show; the start,
 * skip-start and stop controls are hidden; the follow button shows only when gpsEnabled is true.
 */
package app.tracking.map

import nu.veldezo.event_core.data.model.Participant

/** Tracking is running. */
data class StartedState(
    val participant: Participant,
    val gpsEnabled: Boolean,
) : TrackingState(
    showStartButton = false,
    showResumeButton = true,
    showSkipStartButton = false,
    showStartBar = true,
    showPauseMenuItem = true,
    showStopMenuItem = false,
    showFollowButton = gpsEnabled,
    showPlayerPanel = true,
) {
    override val isGpsEnabled get() = gpsEnabled

    override fun toString() = "Started(participant=$participant, gpsEnabled=$gpsEnabled)"
}
