package timeline

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The information tab's reload after a followed participant changed (index 1): the timeline is loaded again. */
class EventSyncLoop(
    private val viewModel: EventDetailViewModel,
    continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadTimeline()
    }
}
