package app.replay

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

/**
 * What a replay screen does with a participant of its list (kind 2, the one there is: the
 * participant goes in or out of the replay's selection).
 */
class ReplayFragmentAction(private val fragment: RaceReplayFragment, private val kind: Int) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        val selected = fragment.getViewModel().selectedParticipantIds
        val ids = selected.value
        selected.value = if (participant.id in ids) ids - participant.id else ids + participant.id
    }
}
