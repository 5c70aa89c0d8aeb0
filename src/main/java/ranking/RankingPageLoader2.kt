/*
 * Fetches one further page of the current ranking from a pagination cursor and merges it into the
 * shown participants. Index 0 appends the next page and any other index prepends the previous one,
 * each updating only its own cursor.
 */
package ranking

import app.helpers.SharedHelpers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.data.model.RankingPagedCollection

class RankingPageLoader2(
    private val viewModel: RankingViewModel2,
    private val cursor: String?,
    private val index: Int,
) :
    suspend (CoroutineScope) -> Unit {
    /** The form the click actions build it in; the continuation is not used. */
    constructor(viewModel: RankingViewModel2, cursor: String?, continuation: Continuation<*>?, index: Int) : this(viewModel, cursor, index)

    override suspend fun invoke(scope: CoroutineScope) {
        // A null cursor returns at once, so no request is made without a link. A null result
        // leaves both the list and the cursors unchanged.
        val result = SharedHelpers.unwrapResource(viewModel.rankingRepository.fetchRankingsForEvent(cursor ?: return))
        if (result != null) {
            val pagedCollection = result as RankingPagedCollection
            val links = pagedCollection.pagination
            when (index) {
                0 -> {
                    viewModel.nextCursor = links?.links?.next
                    viewModel.mergeRankings(pagedCollection, false, false)
                }
                else -> {
                    viewModel.previousCursor = links?.links?.previous
                    viewModel.mergeRankings(pagedCollection, true, false)
                }
            }
        }
    }
}
