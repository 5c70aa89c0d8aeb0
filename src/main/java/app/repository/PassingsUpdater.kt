/*
 * Sends a map of field changes for one participant of the open event to the API, passes the
 * participant the server returns to the repository and returns that same participant. The mode
 * picks the endpoint. Flags and location updates go to saveParticipant, and any other update goes
 * to refreshParticipant.
 */
package app.repository

import event.state.EventState
import nu.veldezo.event_core.data.model.Participant

class PassingsUpdater(
    private val participantRepository: ParticipantRepository,
    private val participantId: Long,
    private val updates: Map<String, Any>,
    private val mode: FollowUIHelper,
) {
    suspend operator fun invoke(): Participant {
        return when (mode) {
            FollowUIHelper.SYNC_FLAGS -> {
                val participant = participantRepository.participantApi.updateParticipantFlags(
                    participantId = participantId,
                    eventId = EventState.eventId,
                    updates = updates,
                )
                // The server's returned copy, not the local updates map, is what is passed on, so
                // the stored participant follows the server.
                participantRepository.saveParticipant(participant)
                participant
            }

            FollowUIHelper.SYNC_LOCATION -> {
                val participant = participantRepository.participantApi.updateParticipantGps(
                    participantId = participantId,
                    eventId = EventState.eventId,
                    updates = updates,
                )
                participantRepository.saveParticipant(participant)
                participant
            }

            else -> {
                // Any mode other than SYNC_FLAGS or SYNC_LOCATION takes this endpoint.
                val participant = participantRepository.participantApi.updateParticipantFields(
                    participantId = participantId,
                    eventId = EventState.eventId,
                    updates = updates,
                )
                participantRepository.refreshParticipant(participant)
                participant
            }
        }
    }
}
