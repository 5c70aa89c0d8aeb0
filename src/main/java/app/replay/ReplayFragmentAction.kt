package app.replay

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment

/**
 * What a replay screen does with a participant of its list; kind picks the action:
 * 2 takes the participant in or out of the replay's selection.
 */
class ReplayFragmentAction(private val fragment: RaceReplayFragment, private val kind: Int) : (Participant) -> Unit {
    override fun invoke(participant: Participant) {
        when (kind) {
            else -> {
                val selected = fragment.getViewModel().selectedParticipantIds
                val ids = selected.value
                selected.value = if (participant.id in ids) ids - participant.id else ids + participant.id
            }
        }
    }
}
