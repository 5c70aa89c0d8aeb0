package dashboard

import androidx.lifecycle.MutableLiveData
import app.helpers.safeApiCall
import app.helpers.dataOrNull
import app.repository.EventRepository
import app.repository.RaceRepository
import app.repository.SponsorRepository
import app.repository.TimelineRepository
import app.repository.WeatherRepository
import event.state.EventState
import kotlinx.coroutines.flow.MutableStateFlow
import listing.LoadingViewModel
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.weather.WeatherForecastSport

/**
 * The event's dashboard: the event, its news and highlighted news, its races, sponsors and the
 * weather forecast for the sports it holds. Every load leaves the last data in place when it fails.
 */
class DashboardViewModel(
    private val eventRepository: EventRepository,
    private val timelineRepository: TimelineRepository,
    private val raceRepository: RaceRepository,
    private val sponsorRepository: SponsorRepository,
    private val weatherRepository: WeatherRepository,
) : LoadingViewModel() {

    /** The sports the forecast can be shown for and the one chosen. */
    data class State(
        val selectedSport: WeatherForecastSport = WeatherForecastSport.RUNNING,
        val sports: List<WeatherForecastSport> = WeatherForecastSport.entries,
    )

    val state = MutableStateFlow(State())
    val event = MutableLiveData<Event?>()
    val news = MutableLiveData<List<ListUpdate>>(emptyList())
    val highlights = MutableLiveData<List<ListUpdate>>(emptyList())
    val partners = MutableLiveData<List<ListUpdate>>(emptyList())
    val forecast = MutableLiveData<List<Any?>>(emptyList())

    suspend fun loadEvent() {
        safeApiCall { eventRepository.refreshEvent(EventState.eventId) }.dataOrNull()?.let { event.value = it }
    }

    suspend fun loadNews() {
        safeApiCall { timelineRepository.fetchTimeline(EventState.eventId) }.dataOrNull()?.let { news.value = it.updates }
    }

    suspend fun loadRaces() {
        safeApiCall { raceRepository.refreshAll() }
    }

    suspend fun loadSponsors() {
        safeApiCall { sponsorRepository.refresh() }
    }

    /** The sponsored news of the loaded news. */
    fun loadPartners() {
        partners.value = news.value.orEmpty().filter { it is ListUpdate.General && it.sponsored }
    }

    /** The highlighted news of the loaded news, newest first. */
    fun loadHighlights() {
        highlights.value = news.value.orEmpty().filterIsInstance<ListUpdate.General>()
            .filter { it.highlighted }
            .sortedByDescending { it.time }
    }

    /** The daily forecast at the event's place over the event's days (from its start to its end). */
    suspend fun loadWeather() {
        val current = EventState.eventFlow.value ?: return
        val start = current.date ?: return
        forecast.value = weatherRepository.loadDailyWeather(
            current.latitude ?: 0.0, current.longitude ?: 0.0, start, current.dateTo ?: start
        )
    }
}
