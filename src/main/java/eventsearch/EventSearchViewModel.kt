package eventsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import nu.veldezo.event_core.data.model.SearchWidgetState

/**
 * A screen that searches events: whether its search field is open, the events selected, the query
 * typed and the search running for it.
 */
abstract class EventSearchViewModel : ViewModel() {
    val widgetState = MutableStateFlow(SearchWidgetState.CLOSED)
    val selectedEventIds = MutableStateFlow<Set<Long>>(emptySet())
    val query = MutableLiveData<String?>()
    var searchJob: Job? = null

    abstract fun selectEvent(eventId: Long)

    /** Searches the events for the query (null or empty: all). */
    abstract suspend fun search(query: String?)
}

/** Runs an event search, by kind. 1: the view model's search for the query. */
class SearchTask(
    private val viewModel: EventSearchViewModel,
    private val query: String?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.search(query)
            else -> throw IllegalArgumentException("No search task of kind $kind")
        }
    }
}
