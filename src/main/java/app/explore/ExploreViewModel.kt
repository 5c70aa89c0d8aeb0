package app.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.e0_2
import androidx.lifecycle.viewModelScope
import common.getEventEndDate
import common.getUpcomingEventDate
import common.unwrap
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

    private val sportsState = stateHolderOf<List<WeatherForecastSport>>(emptyList())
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
        contactRepository.getContactInfo().unwrap()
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
                eventLongitude,
                eventlatitude,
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
                    weatherState.update { it.copy(runningScore = score) }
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
}
