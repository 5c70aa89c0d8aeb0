package ranking

import app.helpers.SharedHelpers
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.shared.data.model.Pagination

class RankingPageLoader(
    val viewModel: RankingViewModel,
    val query: String,
    private val type: Int
) {
    /**
     * A null response changes nothing. type 0 appends the page and keeps its next cursor; any
     * other type prepends it and keeps its previous cursor.
     */
    public suspend fun load() {
        val pagedResponse: RankingPagedCollection? =
            SharedHelpers.unwrapResource(viewModel.rankingRepository.fetchRankingsForEvent(query)) as RankingPagedCollection?
        if (pagedResponse != null) {
            val pagination: Pagination? = pagedResponse.pagination
            if (type == 0) {
                viewModel.nextCursor = pagination?.links?.next
                viewModel.appendRankingHolders(pagedResponse, false)
            } else {
                viewModel.previousCursor = pagination?.links?.previous
                viewModel.appendRankingHolders(pagedResponse, true)
            }
        }
    }
}
