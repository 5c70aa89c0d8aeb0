/*
 * Feeds a LiveData builder with one participant. Unless the mode is SYNC_SPLITS, it first reloads
 * the participant from the API, then hands the database's observable copy to the scope.
 */
package app.repository

import androidx.lifecycle.LiveDataScope
import app.helpers.SharedHelpers
import nu.veldezo.event_core.data.model.Participant

class PassingsLifecycleSync(
    private val participantRepository: ParticipantRepository,
    private val participantId: Long,
    private val mode: FollowUIHelper,
) {
    suspend operator fun invoke(scope: LiveDataScope<Participant?>) {
        // Optionally refresh the participant from the API before observing the cached copy.
        if (mode != FollowUIHelper.SYNC_SPLITS) {
            SharedHelpers.safeApiCall {
                ParticipantPassingsLoader(
                    participantRepository,
                    participantId,
                    FollowUIHelper.SYNC_DEFAULT,
                ).invoke()
            }
        }
        val request = participantRepository.participantDao.updateRequest(participantId)

        // emitSource keeps the scope following the DAO's source, so later database writes reach
        // observers.
        scope.emitSource(request)
    }
}
