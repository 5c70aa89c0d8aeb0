/*
 * Finished state for one participant: only the start button and player panel show, and all other
 * control flags are false.
 */
package app.tracking.map

import nu.veldezo.event_core.data.model.Participant

/** Participant has finished the race. */
data class FinishedState(
    val participant: Participant,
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
     * Gives a shorter label than the generated data-class form.
     */
    override fun toString() = "Finished(participant=$participant)"
}
