package app.main

import app.helpers.SharedHelpers
import nu.veldezo.event_core.data.model.Participant

internal object ParticipantSyncJob {
    suspend fun syncParticipant(viewModel: MainViewModel, participantId: Long) {
        // Falls back to the remote source when the participant is not stored locally
        var participant: Participant? = viewModel.participantsRepository.loadParticipant(participantId)
        if (participant == null) {
            participant = SharedHelpers.unwrapResource(
                viewModel.participantsRepository.fetchParticipant(participantId)
            )
        }
        // If both the local lookup and the remote fetch return null, nothing is emitted and
        // observers keep the previous participant.
        if (participant != null) {
            viewModel.mutableParticipant.emit(participant)
        }
    }
}
