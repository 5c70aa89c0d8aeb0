package app.compare

import nu.veldezo.event_core.data.model.Participant

/**
 * Orders participants for a comparison list. Kind 1: by their place in the race, participants
 * without a place last; equal places keep their order.
 */
class ParticipantSortKey(private val kind: Int) : Comparator<Participant> {
    override fun compare(a: Participant, b: Participant): Int = when (kind) {
        1 -> compareValues(a.rank ?: Int.MAX_VALUE, b.rank ?: Int.MAX_VALUE)
        else -> compareValues(a.fullName(), b.fullName())
    }
}
