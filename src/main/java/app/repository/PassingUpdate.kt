/*
 * Sends one participant change (pincode, GPS setting or passing) with the given field map to the
 * server for the current event. Each method stores the participant the server returns. The save
 * runs only after the request returns, so a thrown error leaves the stored copy as it was.
 */
package app.repository

import event.state.EventState
import nu.veldezo.event_core.data.model.Participant

internal class PassingUpdate(
    private val participantId: Long,
    private val repository: ParticipantRepository,
    private val filters: Map<String, Any?>,
) {
    suspend operator fun invoke(): Participant {
        val participant = repository.participantApi.submitPincode(
            participantId,
            EventState.eventId,
            filters
        )

        // The server's copy is stored as is, its following flag included, unlike
        // refreshParticipant.
        repository.saveParticipant(participant)
        return participant
    }

    suspend fun updateGps(): Participant {
        val participant = repository.participantApi.setGpsEnabled(
            participantId,
            EventState.eventId,
            filters
        )

        repository.saveParticipant(participant)
        return participant
    }

    suspend fun recordPassing(): Participant {
        val participant = repository.participantApi.recordPassing(
            participantId,
            EventState.eventId,
            filters
        )

        repository.saveParticipant(participant)
        return participant
    }
}
