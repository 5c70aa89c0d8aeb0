package ranking

import app.helpers.SharedHelpers

import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Loads the page at cursor. Index 0 appends it and stores the next cursor; any other index
 * prepends it and stores the previous cursor. A failed request changes nothing, while a page
 * without pagination clears that cursor.
 */
class RankingPageLoader2(
    private val viewModel: RankingViewModel2,
    private val cursor: String?,
    private val index: Int,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = SharedHelpers.unwrapResource(viewModel.rankingRepository.fetchRankingsForEvent(cursor))
        if (result != null) {
            val pagedCollection = result as RankingPagedCollection
            val links = pagedCollection.pagination
            when (index) {
                0 -> {
                    viewModel.nextCursor = links?.cursors?.next
                    viewModel.mergeRankings(pagedCollection, false, false)
                }
                else -> {
                    viewModel.previousCursor = links?.cursors?.previous
                    viewModel.mergeRankings(pagedCollection, true, false)
                }
            }
        }
    }
}
