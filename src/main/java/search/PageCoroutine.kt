package search

import app.search.RankingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Kind 0: loads the ranking page behind [token] (the next-page link) and appends it. */
@Suppress("UNUSED_PARAMETER")
class PageCoroutine(
    private val viewModel: RankingViewModel,
    private val token: String,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.fetchRankingsForQuery(token)
            else -> throw IllegalArgumentException("No page load $kind")
        }
    }
}
