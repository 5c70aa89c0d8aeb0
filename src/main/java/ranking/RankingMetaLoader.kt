/*
 * Loads the first page of one ranking with its filters and replaces the shown participants with
 * it. A request that yields null falls back to the repository's cached rankings for that ranking
 * id.
 */
package ranking

import app.helpers.SharedHelpers
import app.repository.RankingFetchCoroutine

import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.data.model.RankingPagedCollection

class RankingMetaLoader(
    private val viewModel: RankingViewModel2,
    private val rankingId: Long,
    private val raceId: Long,
    private val filters: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rankingRepository = viewModel.rankingRepository
        viewModel.ensureRacesLoaded()
        var collection = SharedHelpers.unwrapResource(
            SharedHelpers.safeApiCall(RankingFetchCoroutine(rankingRepository, rankingId, raceId, filters))
        ) as RankingPagedCollection?
        if (collection == null) {
            // Use the cached rankings when the request failed
            collection = rankingRepository.getRankingCache(rankingId)?.rankings
        }

        // With no collection or no next link, the cursor becomes null, which stops forward paging.
        viewModel.nextCursor = collection?.pagination?.links?.next
        viewModel.selectedParticipant.value = collection?.meta?.participant
        viewModel.rankingTitle = collection?.meta?.title
        // replace is true, so the list is cleared first and ends up holding only this page's
        // items, or nothing when collection is null.
        viewModel.mergeRankings(collection, false, true)
        viewModel.loadRankingSelection()
    }
}
