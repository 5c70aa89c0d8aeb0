/*
 * Backs the events list and map: it reads navigation arguments from the saved state, turns the
 * chosen preset and the debounced search text into a filter saved through the filter repository,
 * and reloads the events whenever the stored filter changes. setPreset and the search source only
 * save the filter, and the filterFlow source fetches the first page, replaces the list and sets
 * the result count. loadNextPage then appends further pages using the pagination that loadEvents
 * keeps. The event id from the arguments is fetched for focus and appended to filtered lists that
 * lack it.
 */
package eventlist

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.helpers.dataOrNull
import app.list.model.EventFilterEntity
import app.repository.EventFilterRepository
import app.repository.EventRepository
import base.ViewModelBase
import app.util5.addAll
import app.util5.clear
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import combine.LiveDataCombiner.combine as combineLatest
import nu.veldezo.event_core.data.model.AnyFilterPreset
import nu.veldezo.event_core.data.model.CountryFilterPreset
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.SportFilterPreset
import nu.veldezo.event_core.data.model.UpcomingFilterPreset
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import java.io.Serializable

class EventListViewModel(
    handle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository
) : ViewModelBase() {

    /**
     * Each job is cancelled before a new one starts, so only the latest search debounce or filter
     * load is live.
     */
    private var searchJob: Job? = null
    private var filterJob: Job? = null
    /**
     * Set by loadEvents from the last page received; its next link drives loadNextPage.
     */
    internal var pagination: Pagination? = null
    /**
     * Keeps loadNextPage from starting overlapping requests; it is reset in a finally block even
     * when the request fails.
     */
    private var isLoading = false

    internal val requestFocusState: MutableStateFlow<Boolean>
    val requestFocusData: LiveData<Boolean>

    private val filterPresetState: MutableLiveData<EventFilterPreset>
    private val filterFlow: LiveData<EventFilterEntity?>
    val presets: LiveData<List<SelectableEventFilterPreset>>

    val searchQueryState: MutableLiveData<String>

    private var eventId: Long?

    internal val events: MediatorLiveData<List<Event>>
    val eventsView: LiveData<List<Event>>

    private val resultCount: MutableLiveData<Int>
    val resultCountView: LiveData<Int>

    private val focusedEvent: MutableLiveData<Event?>
    val focusedEventView: LiveData<Event?>

    val initJob: Job

    init {
        // Navigation arguments
        val preset: EventFilterPreset? = if (handle.contains("filterPreset")) {
            // Checks that the preset's class can be stored in the saved state; if it cannot,
            // reading the argument throws.
            if (!Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java) &&
                !Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)
            ) {
                throw UnsupportedOperationException(
                    EventFilterPreset::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            handle.get<EventFilterPreset>("filterPreset")
        } else {
            null
        }
        // The id defaults to -1 when the argument is absent, while a present but null value
        // throws.
        val eventIdArg: Long = if (handle.contains("eventId")) {
            handle.get<Long>("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" of type long does not support null values")
        } else {
            -1L
        }
        val requestFocus: Boolean = if (handle.contains("requestFocus")) {
            handle.get<Boolean>("requestFocus")
                ?: throw IllegalArgumentException("Argument \"requestFocus\" of type boolean does not support null values")
        } else {
            false
        }

        requestFocusState = MutableStateFlow(requestFocus)
        requestFocusData = requestFocusState.asLiveData()
        filterPresetState = MutableLiveData()
        val presetList = MutableLiveData(EventFilterPreset.defaultPresets())
        filterFlow = eventFilterRepository.getEventFilter()
        // Recomputed when the selected preset, the preset list or the stored filter changes; the
        // filter value is used only as a trigger. Each default preset is marked selected when it
        // equals the chosen one.
        presets = combineLatest(filterPresetState, presetList, filterFlow).map { (selected, all, _) ->
            all.orEmpty().map { SelectableEventFilterPreset(it, it == selected) }
        }
        searchQueryState = MutableLiveData()
        // -1 means there is no event to focus
        eventId = if (eventIdArg == -1L) null else eventIdArg

        val mediator = MediatorLiveData<List<Event>>()
        mediator.addSource(searchQueryState) { query ->
            searchJob?.cancel()
            // Waits 500 ms, and a new query within that time cancels this job, so only the last
            // query typed is saved. For example, typing "run" quickly saves once, with query
            // "run", merged into the current filter.
            searchJob = viewModelScope.launch {
                // Debounce the search input before storing it in the filter
                delay(500)
                val filter = (filterFlow.value ?: EventFilterEntity()).copy(query = query)
                // The save runs in its own coroutine on viewModelScope, so the next keystroke
                // cancelling searchJob does not cancel a save already started.
                viewModelScope.launch {
                    eventFilterRepository.saveEventFilter(filter)
                }
            }
        }
        // Every saved filter, whether from search or a preset, arrives here and triggers a fresh
        // first page. The list is cleared only once a result arrives, so a failed load keeps the
        // old events.
        mediator.addSource(filterFlow) { filter ->
            filterJob?.cancel()
            filterJob = viewModelScope.launch {
                val collection = eventRepository.getEvents(filter).dataOrNull()
                if (collection != null) {
                    events.clear()
                    // The focused event is appended only when the filter is non-null and not
                    // empty.
                    loadEvents(collection, filter != null && !filter.isEmpty())
                }
            }
        }
        events = mediator
        eventsView = events

        resultCount = MutableLiveData(0)
        resultCountView = resultCount

        focusedEvent = MutableLiveData()
        focusedEventView = focusedEvent

        // Without a preset argument, the AnyFilterPreset default is selected and its filter is
        // saved.
        setPreset(preset ?: AnyFilterPreset.DEFAULT)

        // Loads the argument's event for focus; the coroutine returns at once when no id was
        // given.
        initJob = viewModelScope.launch {
            val id = eventId ?: return@launch
            focusedEvent.value = eventRepository.getEvent(id)
        }
    }

    /** The event the map zooms to once it is listed (the one its arguments named); null after that. */
    internal var pendingEventId: Long? = eventId

    /** What the events map shows: the number of events found. */
    val viewState: LiveData<Int> get() = resultCountView

    /** The filter presets offered on the events map. */
    val items: LiveData<List<SelectableEventFilterPreset>> get() = presets

    /** The event the map has focused (the one its arguments named). */
    val selectedEvent: LiveData<Event?> get() = focusedEventView

    /** The area the map shows: the bounds of the listed events' places; null without any. */
    val mapBounds: LiveData<LatLngBounds?> by lazy {
        // Recomputed whenever the list changes, and events lacking either coordinate are skipped.
        // For example, events at (59, 18) and (60, 17) give bounds from (59, 17) to (60, 18).
        events.map { list ->
            val places = list.mapNotNull { e -> e.latitude?.let { lat -> e.longitude?.let { LatLng(lat, it) } } }
            if (places.isEmpty()) null
            else LatLngBounds.Builder().apply { places.forEach { include(it) } }.build()
        }
    }

    /**
     * Does nothing without a next link or while a page is loading; appended pages never add the
     * focused event.
     */
    fun loadNextPage() {
        val nextUrl = pagination?.links?.next ?: return
        if (isLoading) return
        isLoading = true
        viewModelScope.launch {
            try {
                val collection = eventRepository.getEventsPage(nextUrl).dataOrNull()
                if (collection != null) {
                    loadEvents(collection, false)
                }
            } finally {
                isLoading = false
            }
        }
    }

    fun setPreset(preset: EventFilterPreset) {
        filterPresetState.value = preset
        val eventFilterEntity = filterFlow.value ?: EventFilterEntity()
        val filter = preset.filter

        // Builds the new filter from the stored one, changing only the fields the preset kind
        // governs. A sport preset sets that single sport along with the upcoming preset's date,
        // distance and order. A country preset sets only the country. The any preset clears the
        // date limits and distance, and other presets copy their own dates, distance and order.
        val query = when (preset) {
            is SportFilterPreset -> {
                val upcomingFilter = UpcomingFilterPreset.filter
                eventFilterEntity.copy(
                    sport = listOf(preset.sport),
                    date = upcomingFilter.date,
                    distance = upcomingFilter.distance,
                    sortDesc = upcomingFilter.sortDesc
                )
            }
            is CountryFilterPreset -> eventFilterEntity.copy(country = filter.country)
            is AnyFilterPreset -> eventFilterEntity.copy(
                dateAfter = null,
                date = null,
                distance = null,
                sortBy = filter.sortBy,
                sortDesc = filter.sortDesc
            )
            else -> eventFilterEntity.copy(
                dateAfter = filter.dateAfter,
                date = filter.date,
                distance = filter.distance,
                sortBy = filter.sortBy,
                sortDesc = filter.sortDesc
            )
        }

        // The current search text is carried over, so changing the preset keeps the query.
        val withQuery = query.copy(query = searchQueryState.value)
        viewModelScope.launch {
            eventFilterRepository.saveEventFilter(withQuery)
        }
    }

    private suspend fun loadEvents(collection: PagedCollection<Event>, includeFocusedEvent: Boolean) {
        val pagination = collection.pagination
        this.pagination = pagination
        // The count starts at the server's total, or zero without pagination, and grows by one if
        // the focused event is appended.
        var count = pagination?.total ?: 0
        events.addAll(collection.items)

        // Make sure the focused event is part of the list
        if (includeFocusedEvent) {
            val list = events.value
            // Fetches the focused event only when the list lacks it; for example, a total of 12
            // without it becomes 13 once it is added.
            if (list != null && list.none { it.id == eventId }) {
                val id = eventId
                val event = if (id != null) eventRepository.getEvent(id) else null
                if (event != null) {
                    count++
                    events.value = (events.value ?: emptyList()).toMutableList().apply { add(event) }
                }
            }
        }

        resultCount.value = count
    }
}
