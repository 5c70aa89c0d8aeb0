package app.tracking.map

import nu.veldezo.event_core.data.model.Race

/** Fallback state, e.g. before the start while no GPS session exists. */
data class InitialState(
    val race: Race,
) : TrackingState(
    showStartButton = true,
    showResumeButton = false,
    showSkipStartButton = false,
    showStartBar = false,
    showPauseMenuItem = false,
    showStopMenuItem = false,
    showFollowButton = false,
    showPlayerPanel = true,
) {
    /**
     * Prints "Initial" instead of the class name and lists only the race, since the flags are
     * fixed.
     */
    override fun toString() = "Initial(race=$race)"
}
