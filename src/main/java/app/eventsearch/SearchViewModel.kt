package app.eventsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helpers.safeApiCall
import app.helpers.unwrapResource
import app.list.model.EventFilterEntity
import app.repository.EventRepository
import base.ViewModelBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination

/**
 * The event search: the events whose name matches the typed text, page by page, ended by the
 * load-more row while the server has another page.
 */
class SearchViewModel(
    private val eventRepository: EventRepository,
) : ViewModelBase() {

    private var searchJob: Job? = null
    private var nextPageJob: Job? = null

    /** The running search, under the name the search input's handler restarts it by. */
    var obtainMessage: Job?
        get() = searchJob
        set(value) {
            searchJob = value
        }
    private var query: String? = null
    private var pagination: Pagination? = null
    private var page = 1
    private val events = mutableListOf<Event>()

    private val _results = MutableLiveData<List<Any>>(emptyList())
    /** The events found, followed by the load-more marker while another page exists. */
    val results: LiveData<List<Any>> = _results

    private val _filters = MutableLiveData<String?>()
    /** The text of each new search. */
    val filters: LiveData<String?> = _filters

    init {
        search(null)
    }

    /** Searches for [text] once the typing has paused; a newer text cancels the pending search. */
    fun search(text: String?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DELAY_MS)
            search(text, true)
        }
    }

    /** Searches for [text] from its first page. */
    suspend fun search(text: String?, refresh: Boolean) {
        val filter = EventFilterEntity(query = text?.takeIf { it.isNotBlank() })
        val collection = eventRepository.getFilteredEvents(filter).unwrapResource() ?: return
        nextPageJob?.cancel()
        query = filter.query
        page = 1
        pagination = collection.pagination
        events.clear()
        events.addAll(collection.items)
        publish()
        if (refresh) _filters.value = query
    }

    /** Appends the next page of the current search, while the server has one. */
    fun fetchNextPage() {
        if (pagination?.links?.next == null || nextPageJob?.isActive == true) return
        nextPageJob = viewModelScope.launch {
            val collection = eventRepository.getFilteredEvents(EventFilterEntity(query = query), page + 1).unwrapResource()
                ?: return@launch
            if (!isActive) return@launch
            page += 1
            pagination = collection.pagination
            events.addAll(collection.items)
            publish()
        }
    }

    /** Saves the event, or removes it from the saved events when it is saved. */
    fun toggleBookmark(event: Event) {
        viewModelScope.launch {
            safeApiCall {
                if (event.isFavourite) eventRepository.refreshFavouriteEvent(event.id) else eventRepository.refreshEvent(event.id)
            }
        }
    }

    private fun publish() {
        _results.value = if (pagination?.links?.next != null) events + LOAD_NEXT else events.toList()
    }

    companion object {
        const val SEARCH_DELAY_MS = 300L
        /** The marker that EventsAdapter shows as its load-more row. */
        const val LOAD_NEXT = "load_next"
    }
}
