package app.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewModelScope
import common.getEventEndDate
import common.getUpcomingEventDate
import app.helpers.unwrap
import kotlinx.coroutines.launch
import flow.ReadOnlyStateHolder
import kotlinx.coroutines.flow.MutableStateFlow as stateHolderOf
import kotlinx.coroutines.flow.update
import notifications.UnreadNotifications
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import app.repository.ContactRepository
import app.repository.EventRepository
import app.repository.NotificationRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.ShortcutRepository
import app.repository.WeatherRepository
import event.state.EventState
import app.editprofile.ui.AnalyticsTracker
import base.ViewModelBase
import android.os.Bundle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import analytics.AnalyticsParams
import app.global.GlobalState
import app.list.model.DayWeatherEntity
import app.live.LiveEvent
import client.plugin.AnalyticsEvent
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.MireRia

/**
 * Loads the explore screen data when it is created and exposes it as LiveData and read-only state
 * holders.
 */
class ExploreViewModel(
    private val eventRepository: EventRepository,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepository,
    private val notificationsRepository: NotificationRepository,
    private val profileRepository: ProfileRepository,
    private val weatherRepository: WeatherRepository,
    internal val settingsStore: AnalyticsTracker,
) : ViewModelBase() {

    val profileData = profileRepository.getProfile()
    private val componentData = MutableLiveData<ExploreHeaderComponent?>()
    val component: LiveData<ExploreHeaderComponent?> = componentData
    val raceData = raceRepository.getRaces()
    /**
     * Each shortcut value is wrapped in a single-element list.
     */
    val shortcutData = e0_2.n(shortcutRepository.observeListShortcuts()) {
        listOf(it)
    }
    private val mutableSports = MutableLiveData<List<WeatherForecastSport>>()
    val sports: LiveData<List<WeatherForecastSport>> = mutableSports
    val contactData = contactRepository.getContacts()

    private val sportsState = stateHolderOf<List<app.list.model.DayWeatherEntity>>(emptyList())
    val sportsFlow = ReadOnlyStateHolder(sportsState)

    private val loadingState = stateHolderOf(false)
    val loadingFlow = ReadOnlyStateHolder(loadingState)

    /**
     * Starts with running selected, all sports available and a score of -1, which means no score
     * yet.
     */
    private val weatherState = stateHolderOf(
        ExploreScreenWeatherUiState(
            selectedPerformanceForecastSport = WeatherForecastSport.RUNNING,
            runningScore = -1,
            availableSports = WeatherForecastSport.entries,
            isLoading = false,
        )
    )

    val weatherFlow = ReadOnlyStateHolder(weatherState)

    init {
        // All loads run one after another in this coroutine, so each one waits for the one before
        // it. The weather forecast is loaded first.
        viewModelScope.launch {
            loadWeatherForecast()
            loadContacts()
            loadHeaderComponent()
            refreshShortcuts()
            loadSports()
            refreshRaces()
            loadNotifications()
        }
    }

    private suspend fun loadContacts() {
        // A failed request leaves the stored contact info.
        runCatching { contactRepository.refreshContactInfo() }
    }

    private suspend fun loadHeaderComponent() {
        // A null result leaves the previous header component in place.
        eventRepository.getComponent().unwrap()?.run {
            componentData.k(this)
        }
    }

    private suspend fun loadWeatherForecast() {
        weatherState.update { it.copy(isLoading = true) }
        val upcomingEventstartTime = getUpcomingEventDate()
        val upcomingEventendTime = getEventEndDate(10)
        // the forecast is only loaded when both the start and the end of the upcoming event are known
        if (upcomingEventstartTime != null && upcomingEventendTime != null) {
            // Without a current event, both coordinates fall back to 0.0.
            val eventLongitude = (EventState.eventFlow.value?.longitude ?: 0.0)
            val eventlatitude = (EventState.eventFlow.value?.latitude ?: 0.0)
            sportsState.value = weatherRepository.loadDailyWeather(
                eventlatitude,
                eventLongitude,
                upcomingEventstartTime,
                upcomingEventendTime,
            )
            // The sport is read before launching, so a selection made later doesn't affect this
            // score request.
            val selectedSport = weatherState.value.selectedPerformanceForecastSport
            // The score is fetched in its own coroutine, so isLoading turns false before the score
            // arrives. A null score leaves runningScore unchanged.
            viewModelScope.launch {
                weatherRepository.getWeatherScore(selectedSport, sportsState.value)?.let { score ->
                    weatherState.update {
                        if (it.selectedPerformanceForecastSport == selectedSport) it.copy(runningScore = score) else it
                    }
                }
            }
        } else {
            // Clears any earlier forecast when the event dates are unknown.
            sportsState.value = emptyList()
        }
        weatherState.update { it.copy(isLoading = false) }
    }

    private suspend fun loadSports() {
        // A null overview leaves the previous sports list in place.
        eventRepository.getMireRia().unwrap()?.run {
            mutableSports.k(this)
        }
    }

    private suspend fun refreshRaces() {
        raceRepository.refreshList().unwrap()
    }

    private suspend fun loadNotifications() {
        notificationsRepository.getUnread().unwrap()?.run {
            UnreadNotifications.showUnread(count)
        }
    }

    private suspend fun refreshShortcuts() {
        shortcutRepository.refreshShortcuts(EventState.getEventId()).unwrap()
    }

    /** The screen's analytics: the tracker its view and click events go to. */
    val eventState: AnalyticsTracker
        get() = settingsStore

    /** The screen's analytics, with the tracker its click events are logged to. */
    val analytics: editprofile.ScreenTracker by lazy {
        settingsStore as? editprofile.ScreenTracker ?: editprofile.ScreenTracker(settingsStore.sender, 25)
    }

    /** The weather panel's state: the selected sport, its score and the sports to choose from. */
    val weatherView
        get() = weatherFlow

    /** The forecast days of the upcoming event, from its first day on. */
    val weather: LiveData<List<DayWeatherEntity>> = sportsState.asLiveData()

    private val overview = MutableLiveData<MireRia?>()

    /** The events the screen lists: today's events, then the upcoming ones. */
    val events: LiveData<List<Event>> = overview.map { it?.let { o -> o.today.items + o.upcoming.items }.orEmpty() }

    /** Whether there are events running today, which the live button opens. */
    val liveEventsVisible: LiveData<Boolean> = overview.map { it != null && it.today.items.isNotEmpty() }

    /** The event's shortcuts, in the list's order. */
    val shortcuts: LiveData<List<ListShortcut>> = e0_2.n(shortcutRepository.observeListShortcuts(EventState.eventId)) { it?.items.orEmpty() }

    /** The featured cards: the event's explore header, when it is an image. */
    val sponsors: LiveData<List<ListUpdate.Featured>> = component.map { header ->
        listOfNotNull((header as? ExploreHeaderComponent.Image)?.let {
            ListUpdate.Featured(0L, it.imageUrl, it.title.orEmpty(), it.subtitle.orEmpty(), ZonedDateTime.now())
        })
    }

    /** Whether the lists are being reloaded (the pull to refresh shows while true). */
    val isRefreshing: LiveData<Boolean> = loadingState.asLiveData()

    /** Where the screen's taps lead: the screens to open, once each. */
    val directions = LiveEvent<NavDirections>()

    /** Web addresses the screen's taps open, once each. */
    val urls = LiveEvent<String>()

    /** Loads what the screen lists: the events overview, then the event's shortcuts. */
    suspend fun loadData() {
        loadingState.value = true
        eventRepository.getMireRia().unwrap()?.let { overview.value = it }
        refreshShortcuts()
        loadingState.value = false
    }

    /** Reloads the events (pull to refresh). */
    fun refreshEvents() {
        viewModelScope.launch { loadData() }
    }

    /** Selects the tapped event: the selection goes through the app's selected event. */
    fun openEvent(event: Event) {
        track("explore_click_event", AnalyticsParams("event_id" to event.id, "event_name" to event.name))
        GlobalState.selectedEvent.value = event.id
    }

    /** Loads the event with [eventId] from the server (else the stored copy), selects it and opens its information tab. */
    fun getEventById(eventId: Long) {
        viewModelScope.launch {
            val event = runCatching { eventRepository.refreshEvent(eventId) }.getOrNull() ?: eventRepository.getEvent(eventId) ?: return@launch
            EventState.selectEvent(event)
            directions.emit(Directions(R.id.information_fragment, Bundle().apply { putLong("event_id", event.id) }))
        }
    }

    /** Opens the tapped shortcut: its screen when it has one, else its web address. */
    fun openShortcut(shortcut: ListShortcut) {
        track("explore_click_shortcut", AnalyticsParams(shortcut.id, shortcut.title))
        val target = shortcut.createIcon()
        when {
            target != null -> directions.emit(target)
            shortcut.url != null -> urls.emit(shortcut.url)
        }
    }

    /** Opens the tapped featured card: the explore header's web address. */
    fun openSponsor(featured: ListUpdate.Featured) {
        track("explore_click_featured", AnalyticsParams("title" to featured.title))
        component.value?.url?.let { urls.emit(it) }
    }

    /** Opens the live events: the events list of today's events. */
    fun openLiveTracking() {
        track("explore_click_live", AnalyticsParams())
        directions.emit(ActionOnlyNavDirections(R.id.action_open_events_list))
    }

    /** Switches the weather panel to the next sport and scores the forecast for it. */
    fun openSports() {
        val state = weatherState.value
        val sports = state.availableSports.ifEmpty { WeatherForecastSport.entries }
        val next = sports[(sports.indexOf(state.selectedPerformanceForecastSport) + 1) % sports.size]
        weatherState.update { it.copy(selectedPerformanceForecastSport = next) }
        viewModelScope.launch {
            weatherRepository.getWeatherScore(next, sportsState.value)?.let { score ->
                weatherState.update {
                    if (it.selectedPerformanceForecastSport == next) it.copy(runningScore = score) else it
                }
            }
        }
    }

    private fun track(name: String, params: AnalyticsParams) {
        settingsStore.sender.track(AnalyticsEvent(name, params))
    }

    /** A screen to open, with its arguments. */
    private class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}


/**
 * The forecast sports among the overview's sports (by their key), in the forecast's order; every
 * forecast sport when the overview names none of them.
 */
@JvmName("kOverview")
private fun androidx.lifecycle.MutableLiveData<List<WeatherForecastSport>>.k(overview: MireRia) {
    val keys = overview.sports.map { it.key.name.lowercase() }.toSet()
    this.value = WeatherForecastSport.entries.filter { it.key in keys }.ifEmpty { WeatherForecastSport.entries }
}

/** Sets the live data's value (on the main thread), under the short name this file calls it by. */
private fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: T) {
    this.value = value
}
