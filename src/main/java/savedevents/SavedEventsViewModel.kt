package savedevents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.helpers.safeApiCall
import app.helpers.unwrapResource
import app.list.model.CachedEventList
import app.repository.EventRepository
import base.ViewModelBase
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event

/**
 * The saved events: the events kept in the favourites cache, refreshed from the server each time
 * the screen shows.
 */
class SavedEventsViewModel(
    private val eventRepository: EventRepository,
) : ViewModelBase() {

    /** The saved events, null before the cache holds any. */
    val savedEvents: LiveData<List<Event>?> = eventRepository.favouriteEventsCacheDao.observeFavouriteEvents().map { it?.events }

    val isLoading = MutableLiveData(false)

    /** True when the saved events could not be refreshed from the server. */
    val eventsError = MutableLiveData(false)

    /** Fetches each saved event again and keeps the fresh copies, in the same order. */
    suspend fun loadSavedEvents() {
        isLoading.value = true
        val saved = eventRepository.favouriteEventsCacheDao.getFavouriteEvents()?.events.orEmpty()
        val fresh = saved.map { event -> safeApiCall { eventRepository.eventApi.getEvent(event.id) }.unwrapResource() }
        eventsError.value = fresh.any { it == null }
        if (saved.isNotEmpty() && fresh.none { it == null }) {
            eventRepository.favouriteEventsCacheDao.insertFavouriteEvents(CachedEventList(events = fresh.filterNotNull()))
        }
        isLoading.value = false
    }

    fun refresh() {
        viewModelScope.launch { loadSavedEvents() }
    }

    /** Removes the event from the saved events. */
    fun toggleSaved(event: Event) {
        viewModelScope.launch { safeApiCall { eventRepository.refreshFavouriteEvent(event.id) } }
    }
}
