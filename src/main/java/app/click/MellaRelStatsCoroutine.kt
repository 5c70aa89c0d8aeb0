package app.click

import app.helpers.SharedHelpers
import app.repository.FollowUIHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a participant's multisport statistics from the server and stores them (kind 0); the
 * view model shows them from the database. A failed load keeps what is stored.
 */
class MellaRelStatsCoroutine(
    private val viewModel: ParticipantDetailViewModel,
    private val participantId: Long,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SharedHelpers.safeApiCall {
            app.repository.ParticipantPassingsLoader(viewModel.participantRepository, participantId, FollowUIHelper.SYNC_STATS)()
        }
    }
}
