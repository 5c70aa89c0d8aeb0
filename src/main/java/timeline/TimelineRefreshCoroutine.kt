package timeline

import app.helpers.SharedHelpers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the information tab (index 0): the event, then the first page of its timeline, which
 * replaces the one shown. A timeline the server can't give leaves the shown one.
 */
class TimelineRefreshCoroutine(
    private val viewModel: EventDetailViewModel,
    continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventDetailsLive.value = true
        viewModel.fetchEvent()
        val timeline = SharedHelpers.unwrapResource(
            SharedHelpers.safeApiCall { viewModel.timelineRepository.fetchTimeline(viewModel.eventId) }
        )
        if (timeline != null) {
            viewModel.timelineId = timeline.id
            viewModel.pagination = timeline.pagination
            viewModel.timeline.value = timeline
        }
        viewModel.eventDetailsLive.value = false
    }
}
