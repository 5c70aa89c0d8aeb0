package nu.veldezo.event_core.feature.profile

import app.event.ui2.MireRiaAdapter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import timeline.TimelineAdapter2

/**
 * An event of the global profile's list: an event one of the profile's participants takes part in.
 * [pendingParticipant] says that participant is not linked to the profile yet.
 */
data class ProfileEvent(val event: Event, val pendingParticipant: Boolean) {
    /** Whether the event runs now. */
    val isActive: Boolean
        get() = event.isActive

    companion object {
        /** The event of [participant], dated by its start and finish; null for one without an event. */
        fun of(participant: Participant): ProfileEvent? {
            val event = participant.event ?: return null
            return ProfileEvent(
                Event(
                    id = event.id,
                    name = event.name,
                    date = participant.start,
                    dateTo = participant.finishTime,
                    state = participant.state.raceState,
                ),
                pendingParticipant = !participant.isLinkedParticipant,
            )
        }
    }
}

/** The event a participant is tagged in. */
data class TaggedEvent(val event: Event)

/** A participant of the profile that waits to be linked, with the event it takes part in. */
data class PendingParticipant(val participant: Participant, val taggedEvent: TaggedEvent)

/** Shows the events of the global profile's list (the adapter's rows are events). */
fun MireRiaAdapter.submitItems(items: List<ProfileEvent>) = submitList(items.map { it.event })

/** Shows the event profile's timeline rows. */
fun TimelineAdapter2.submitItems(items: List<Any>) = submitList(items)
