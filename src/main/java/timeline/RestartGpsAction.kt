package timeline

import app.helpers.SharedHelpers
import event.state.EventState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The information tab's loads: index 1 loads the page of updates at [cursor] (a next link) and adds
 * its updates to the shown timeline; index 0 subscribes the user to the event's newsletter.
 */
class RestartGpsAction(
    private val viewModel: EventDetailViewModel,
    private val cursor: String?,
    continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: EventDetailViewModel, continuation: Continuation<*>?, index: Int) : this(viewModel, null, continuation, index)

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            1 -> {
                val url = cursor ?: return
                val page = SharedHelpers.unwrapResource(SharedHelpers.safeApiCall { viewModel.timelineRepository.fetchTimelinePage(url) })
                    ?: return
                val shown = viewModel.timeline.value
                viewModel.pagination = page.pagination
                viewModel.timeline.value = shown?.copy(updates = shown.updates + page.updates, pagination = page.pagination) ?: page
            }
            else -> {
                SharedHelpers.safeApiCall {
                    viewModel.settingsRepository.settingsApi.fetchSettings(mapOf("newsletter" to true), EventState.eventId)
                }
            }
        }
    }
}
