package app.compare

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

/**
 * What the compare screen shows: the [participant] compared, the [race] and the [participants]
 * compared, the participant first, then the followed participants of the race.
 */
data class CompareState(
    val participant: Participant?,
    val race: Race?,
    val participants: List<Participant>,
)

/** A one-off request of the compare screen, for its host to carry out. */
sealed class CompareEvent {
    /** Share the comparison (the map's picture). */
    object Share : CompareEvent()

    /** Open the screen that adds runners to the comparison of [participantId] in race [raceId]. */
    data class AddParticipant(val participantId: Long, val raceId: Long) : CompareEvent()
}
