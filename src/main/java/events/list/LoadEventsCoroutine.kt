package events.list

import app.list.model.EventFilterEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the events list's first page (kind 0) once its filter changed; the filter is the one the
 * view model's saved filter holds.
 */
class LoadEventsCoroutine(
    private val viewModel: EventsListViewModel,
    private val filter: EventFilterEntity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadEvents()
    }
}
