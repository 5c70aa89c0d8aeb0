package app.repository

import androidx.lifecycle.LiveDataScope
import app.helpers.SharedHelpers
import nu.veldezo.event_core.data.model.Participant

/**
 * The block of a participant's LiveData: kind 1 shows the stored row, again each time it changes,
 * and then loads the participant from the server (storing it updates the row shown). Any other
 * kind only shows the stored row.
 */
class ParticipantLiveDataBlock(
    private val participantRepository: ParticipantRepository,
    private val participantId: Long,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (LiveDataScope<Participant?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Participant?>) {
        scope.emitSource(participantRepository.participantDao.updateRequest(participantId))
        if (kind == 1) {
            // A failed load keeps the stored row.
            SharedHelpers.safeApiCall {
                ParticipantPassingsLoader(participantRepository, participantId, FollowUIHelper.SYNC_DEFAULT)()
            }
        }
    }
}
