package ui

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

/**
 * An action of the participant detail sheet for [participant], chosen by [kind]: 2 offers the
 * live map for the participant (run only when live tracking is on).
 */
class ParticipantAction(
    private val kind: Int,
    private val fragment: ParticipantDetailBottomSheetFragment,
    private val participant: Participant,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> fragment.showLiveTracking(participant)
            else -> fragment.followParticipant(participant)
        }
    }
}
