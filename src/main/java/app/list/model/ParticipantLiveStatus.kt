package app.list.model

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState

/** How a participant's list row shows their race: still, on the course, or about to finish. */
sealed class ParticipantLiveStatus

/** Not moving on the course: before the start, paused, after the finish or out of the race; the row does not blink. */
object SteadyStatus : ParticipantLiveStatus()

/** On the course. */
object RacingStatus : ParticipantLiveStatus()

/** On the course, with the last timing point passed within the final kilometre. */
object FinishingStatus : ParticipantLiveStatus()

/** The participant's live status, from their state and the distance of their last passing (metres). */
fun Participant.status(): ParticipantLiveStatus {
    if (state != ParticipantState.DURING && state != ParticipantState.RESUMED) return SteadyStatus
    val covered = lastPassing?.distanceFromStart ?: return RacingStatus
    return if (raceDistance > 0.0 && raceDistance - covered <= 1000.0) FinishingStatus else RacingStatus
}
