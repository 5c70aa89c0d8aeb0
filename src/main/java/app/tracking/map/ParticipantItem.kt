package app.tracking.map

import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.Participant

/**
 * Map list entry that wraps one participant's display data.
 */
data class ParticipantItem(
    val data: ParticipantItemData
) : TrackingMapBase() {
    /** The participant's entry in the map's list; the same as [data]. */
    val entry: ParticipantItemData
        get() = data

    val participant: Participant
        get() = data.participant

    /** The participant's latest passing, and whether there is one. */
    val passing: LastPassing?
        get() = data.participant.lastPassing
    val hasPassing: Boolean
        get() = passing != null
}
