/*
 * Paused state: the skip-start button, start bar and pause menu item show; the start, resume and
 * stop controls and the player panel are hidden; the follow button follows gpsEnabled.
 */
package app.tracking.map

import nu.veldezo.event_core.data.model.Participant

/** Tracking is paused; [gpsEnabled] tells whether the GPS session is running. */
data class PausedState(
    val participant: Participant,
    val gpsEnabled: Boolean,
) : TrackingState(
    showStartButton = false,
    showResumeButton = false,
    showSkipStartButton = true,
    showStartBar = true,
    showPauseMenuItem = true,
    showStopMenuItem = false,
    showFollowButton = gpsEnabled,
    showPlayerPanel = false,
) {
    override val isGpsEnabled get() = gpsEnabled

    override fun toString() = "Paused(participant=$participant, gpsEnabled=$gpsEnabled)"
}
