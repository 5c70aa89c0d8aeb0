package events.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import combine.LiveDataCombiner as CacheValidator
import editprofile.ScreenTracker as AnalyticsTracker
import app.list.FilterPresetMapper
import app.list.model.EventFilterEntity
import app.repository.EventFilterRepository
import app.repository.EventRepository
import app.util5.addAll as appendAllToLiveData
import app.util5.clear as clearList
import app.helpers.unwrapResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.shared.data.model.Pagination

/**
 * ViewModel for the [EventsListFragment].
 * Loads events for the saved event filter and saves the filter of the selected preset.
 */
class EventsListViewModel(
    handle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository,
    val tracker: AnalyticsTracker,
) : ViewModelBase() {

    // Pagination
    var pagination: Pagination? = null

    // Filter preset input
    private val filterPresetInput = MutableLiveData<EventFilterPreset>()

    // Saved event filter from the repository
    private val eventFilter = eventFilterRepository.getEventFilters()

    // Filter presets combined with the selected preset and the saved filter
    val filterPresets =
        CacheValidator.combine(
            filterPresetInput,
            MutableLiveData(EventFilterPreset.defaultPresets()),
            eventFilter
        ).map(FilterPresetMapper(24))

    /**
     * Despite its name, this holds the current event list and is fed only by the saved filter
     * source.
     */
    private val refreshing = MediatorLiveData<List<Event>>()

    // Live data for the fetched events
    val events: LiveData<List<Event>> = refreshing

    /** True while the list reloads its first page. */
    val isRefreshing = MutableLiveData(false)

    // The pages loaded so far for the current filter
    private var page = 1

    // The request for the latest saved filter: a change cancels the one before, so an earlier filter's reply can't land last
    private var filterRequest: Job? = null

    // The pending next-page request, dropped when the saved filter changes
    private var moreRequest: Job? = null

    init {
        // Reload the events whenever the saved filter changes
        refreshing.addSource(eventFilter) { filter ->
            filterRequest?.cancel()
            moreRequest?.cancel()
            filterRequest = viewModelScope.launch {
                // When the request yields nothing, the current list and pagination are kept.
                // Otherwise both are replaced, not appended to.
                eventRepository.getFilteredEvents(filter).unwrapResource()?.let { collection ->
                    page = 1
                    refreshing.clearList()
                    // Set before the items are appended, because the list observer reads
                    // pagination to decide whether to show the load-more marker.
                    pagination = collection.pagination
                    refreshing.appendAllToLiveData(collection.items)
                }
            }
        }

        // On creation the preset the list is opened with (the default one without) is selected and
        // its filter saved, before any user choice.
        applyFilterPreset(handle.get<EventFilterPreset>("preset") ?: EventFilterPreset.DEFAULT)
    }

    /** Reloads the first page of events for the saved filter. */
    fun refresh() {
        viewModelScope.launch { loadEvents() }
    }

    suspend fun loadEvents() {
        isRefreshing.value = true
        eventRepository.getFilteredEvents(eventFilter.value).unwrapResource()?.let { collection ->
            page = 1
            refreshing.clearList()
            pagination = collection.pagination
            refreshing.appendAllToLiveData(collection.items)
        }
        isRefreshing.value = false
    }

    /** Appends the next page of events, while the server has one. */
    fun loadMore() {
        if (pagination?.links?.next == null) return
        moreRequest = viewModelScope.launch {
            eventRepository.getFilteredEvents(eventFilter.value, page + 1).unwrapResource()?.let { collection ->
                page += 1
                pagination = collection.pagination
                refreshing.appendAllToLiveData(collection.items)
            }
        }
    }

    /**
     * Selects the given filter preset and saves its filter.
     *
     * @param preset The selected filter preset.
     */
    fun applyFilterPreset(preset: EventFilterPreset) {
        // Set at once, so filterPresets reflects the selection before the save completes.
        filterPresetInput.value = preset

        // Save the filter of the selected preset
        val filter = preset.filter
        viewModelScope.launch {
            // A preset without a filter saves an empty EventFilterEntity, replacing any previously
            // saved filter.
            eventFilterRepository.saveEventFilter(filter ?: EventFilterEntity())
        }
    }
}
