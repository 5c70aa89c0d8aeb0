package ph

import app.eventsearch.SearchViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The search for [query] once the typing has paused (kind 0): the first page of its results. */
class SearchTask(
    val host: SearchViewModel,
    val query: String,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend {
            delay(SearchViewModel.SEARCH_DELAY_MS)
            host.search(query, true)
        }).startCoroutineUninterceptedOrReturn(continuation)
}
