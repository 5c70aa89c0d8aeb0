/*
 * Loads one page of rankings for query as a coroutine body and merges it into the view model. Type
 * 0 appends the page after the current list and stores the next cursor. Any other type prepends it
 * and stores the previous cursor.
 */
package ranking

import app.helpers.SharedHelpers
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.shared.data.model.Pagination

class RankingPageLoader(
    val viewModel: RankingViewModel,
    val query: String,
    private val type: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the click actions build it in; the continuation is not used. */
    constructor(viewModel: RankingViewModel, query: String, continuation: kotlin.coroutines.Continuation<*>?, type: Int) : this(viewModel, query, type)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = load()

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
