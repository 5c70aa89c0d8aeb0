/*
 * Loads data for a race id on a RankingViewModel's behalf, branching on kind. The kind-0 path
 * fetches an unfiltered ranking list through a safe API call and falls back to the repository
 * cache. It then writes the next-page link, the list and the selected id back into the view model,
 * in that order.
 */
package app.search

import app.helpers.SharedHelpers
import app.helpers.SharedHelpers.unwrapResource
import app.repository.ParticipantSync
import app.repository.RankingFilterFetchCoroutine
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.RankingPagedCollection

// kind 0 loads the rankings of the given ranking id, any other kind runs the participant sync
class RankingFetchCoroutine(
    private val kind: Int,
    private val viewModel: RankingViewModel,
    private val raceId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            val result = SharedHelpers.safeApiCall(
                RankingFilterFetchCoroutine(viewModel.rankingRepository, viewModel.raceId, raceId, null, emptyMap(), null)
            )
            var collection: RankingPagedCollection? = result.unwrapResource()
            if (collection == null) {
                val paged = viewModel.rankingRepository.getRankingCache(raceId)
                collection = paged?.rankings
            }
            val pagination = collection?.pagination
            // A null link leaves no next page, so loadMoreParticipants does nothing.
            viewModel.nextPageToken = pagination?.links?.next
            val list = collection?.items ?: emptyList()
            // true replaces the list, so a failed fetch with no cache empties it.
            viewModel.updateRankings(list, true)
            viewModel.lastRaceId.value = raceId
        } else {
            val result = SharedHelpers.safeApiCall {
                ParticipantSync().syncRankings(viewModel.rankingRepository, raceId)
            }
            result.unwrapResource()
        }
    }
}
