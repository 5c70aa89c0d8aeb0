package app.tracking.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.elevation.RaceElevationRepository
import app.list.model.CurrentWeatherEntity
import app.geo.coordinates
import app.livedata.LiveDataCombiner
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.global.Feature
import app.route.NoRoute
import app.list.model.MapState
import app.list.model.RouteHighlight
import app.list.model.RouteData
import app.list.model.RouteLoaded
import app.list.model.RoutePath
import com.google.android.gms.maps.model.LatLng
import app.repository.GpsPingRepository
import app.repository.LivePassingRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.WeatherRepository
import app.helpers.SharedHelpers.handleResult
import app.helpers.SharedHelpers.safeCall
import base.ViewModelBase
import com.google.android.gms.maps.model.Marker
import editprofile.ScreenTracker
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race

/**
 * The live tracking map of one race: its participants, their live passings and GPS pings, the
 * selected participant or point of interest, and the map's elevation and weather state.
 */
class TrackingViewModel(
    handle: SavedStateHandle,
    val context: Context,
    val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    val livePassingRepository: LivePassingRepository,
    val weatherRepository: WeatherRepository,
    val mapViewModeHolder: MapViewModeHolder,
    val raceElevationRepository: RaceElevationRepository,
    val gpsPingRepository: GpsPingRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {
    val startTime: Long = Date().time

    /** The selected race id; everything below follows it. */
    val entity_location_raceIdLive = MutableLiveData<Long>()
    val raceIdLive: LiveData<Race?> = entity_location_raceIdLive.switchMap { raceRepository.getRace(it).asLiveData() }
    val raceTitle: LiveData<String?> = raceIdLive.map { it?.name }
    val participants: LiveData<List<Participant>> =
        entity_location_raceIdLive.switchMap { participantsRepository.getRaceParticipants(it) }

    /**
     * The signed-in participant's own GPS tracking, when it applies: GPS tracking on, the profile's
     * participant running the selected race, the race not over and timed by GPS.
     */
    val gpsTrackingData: LiveData<GpsTrackingData?> =
        LiveDataCombiner.combine2(profileRepository.getProfile(), raceIdLive).map { (profile, race) ->
            val participant = profile?.participant
            if (participant != null && race != null && Feature.GPS_TRACKING.isEnabled &&
                participant.raceId == race.id && race.state != RaceState.AFTER && race.hasGpsTimelines
            ) GpsTrackingData(participant.id, race.id) else null
        }

    /** The race's live passings with the latest GPS pings of the participants that have them. */
    val participantState: Flow<TrackingData> = entity_location_raceIdLive.asFlow().flatMapLatest { raceId ->
        combine(
            livePassingRepository.getLivePassingForRace(raceId).asFlow(),
            participants.asFlow().flatMapLatest { list ->
                if (list.isEmpty()) flowOf(emptyList()) else gpsPingRepository.observePings(list.map { it.id })
            },
        ) { passings, pings -> TrackingData(passings, pings) }
    }

    /** Whether the elevation profile is open, whether there is one to show, and the current weather. */
    val introShown = MutableStateFlow(false)
    val introShownFlow: Flow<Boolean> = introShown
    val followState = MutableStateFlow(false)
    val followStateLive: Flow<Boolean> = followState
    val highlightState = MutableStateFlow<CurrentWeatherEntity?>(null)
    val highlightStateLive: Flow<CurrentWeatherEntity?> = highlightState

    /** Markers of the points of interest and the focused one; a participant and a POI are never both selected. */
    val pois = ArrayList<Marker>()
    val selectedPoi = MutableStateFlow<Poi?>(null)
    val selectedParticipantId = MutableStateFlow<Long?>(null)

    /** The highlighted point of interest on the map; the same flow as [selectedPoi]. */
    val selectedHighlight: MutableStateFlow<Poi?>
        get() = selectedPoi
    val selectedHighlightLive: MutableStateFlow<Poi?>
        get() = selectedPoi

    /** The POI markers on the map; the same list as [pois]. */
    val poiMarkers: ArrayList<Marker>
        get() = pois

    /** Whether the live passings are still fetched. */
    var isPolling = true

    /** The participants on the map, by id, and the builder of their markers. */
    val markerManager = LiveMarkers()
    val markers = MutableStateFlow<Map<Long, LiveMarker>>(emptyMap())

    /** Whether the POI markers are on (the markers toggle), and the race's route on the map. */
    val isCameraLocked = MutableLiveData(false)
    private fun isCameraLockedFlow(): Flow<Boolean> = isCameraLocked.asFlow().map { it == true }
    var routeShown = false
    val routeState = MutableLiveData<Any?>(NoRoute)
    val routesEnabled: Boolean get() = raceIdLive.value?.route != null

    /** The selected race's points of interest as stored, and the ones the map draws. */
    val poiSource: LiveData<List<Poi>> = entity_location_raceIdLive.switchMap { raceId ->
        raceRepository.getPoiCache(raceId).map { it?.pois.orEmpty() }
    }
    private val racePois = MutableStateFlow<List<Poi>>(emptyList())

    /** The map's points of interest, the focused one, and whether the POI markers are on (the markers toggle). */
    val mapState: Flow<MapState> = combine(racePois, selectedPoi, isCameraLockedFlow()) { pois, selected, visible ->
        MapState(pois, selected, visible)
    }

    /**
     * The status lines of the selected participant (the first followed one when the selected one
     * isn't followed), with the rows of the followed participants they read the latest passing from.
     */
    val participantStatus: LiveData<Pair<ParticipantStatus?, List<ParticipantItem>?>> =
        LiveDataCombiner.combine2(participants, selectedParticipantId.asLiveData()).map { (list, selectedId) ->
            val items = list.orEmpty().map {
                ParticipantItem(ParticipantPassingInfo(it, null, it.state == ParticipantState.BEFORE, it.lastPassing?.distanceFromStart ?: 0.0))
            }
            val shown = items.firstOrNull { it.participant.id == selectedId } ?: items.firstOrNull()
            shown?.let { ParticipantStatus.of(it.data) } to items
        }

    /** The find-participants button shows while no participant of the race is followed. */
    val findParticipantsVisible: LiveData<Boolean> = participants.map { it.isEmpty() }

    suspend fun updatePois(pois: List<Poi>) {
        racePois.value = pois
    }

    fun selectPoi(poi: Poi?) = focusPoi(poi)

    fun selectParticipantById(participantId: Long) = selectParticipant(participantId)

    var pendingJob: Job? = null
    val refreshEvents = MutableLiveData(false)

    init {
        val raceId = if (handle.contains("raceId")) handle.get<Long>("raceId") else null
        (raceId?.takeIf { it > 0 } ?: AppPreferences.getLastViewedRace())?.let { selectRace(it) }
        // The participant the map was opened for is selected, as its directions pass it.
        (if (handle.contains("participantId")) handle.get<Long>("participantId") else null)?.takeIf { it > 0 }?.let { selectParticipant(it) }
        // The event's races with their courses and timing points are loaded for the map.
        viewModelScope.launch { raceRepository.syncRouteTimelines() }
        // The live passings are fetched once a minute while the map is open.
        viewModelScope.launch {
            while (true) {
                handleResult(safeCall { livePassingRepository.fetchLivePassings() })
                delay(60_000L)
            }
        }
    }

    suspend fun showMarker(marker: LiveMarker) {
        markers.value = markers.value + (marker.id to marker)
    }

    /** Shows the race's route on the map: its line and its timing points. */
    suspend fun loadRoute(race: Race) {
        val checkpoints = race.timingLoops.map { RouteHighlight(LatLng(it.latitude, it.longitude)) }
        routeState.value = RouteLoaded(RouteData(RoutePath(race.coordinates()), checkpoints))
        routeShown = true
    }

    fun selectRace(raceId: Long) {
        if (raceId > -1L) {
            AppPreferences.setLastViewedRace(raceId)
            entity_location_raceIdLive.value = raceId
        }
    }

    fun focusPoi(poi: Poi?) {
        selectedPoi.value = poi
    }

    fun selectParticipant(participantId: Long?) {
        selectedParticipantId.value = participantId
    }

    fun clearSelection(participantId: Long?) {
        focusPoi(null)
        selectParticipant(participantId)
    }

    /** The ticker shown over the map: a checkpoint passing or a message; null when none is shown. */
    private val tickerState = MutableStateFlow<app.list.model.TrackingUiState?>(null)
    val uiState: StateFlow<app.list.model.TrackingUiState?> = tickerState

    /** The camera mode the map follows the race in. */
    val mapViewMode = MutableStateFlow(nu.veldezo.event_core.feature.tracking.MapViewMode.CHASE)

    /** Closes the ticker shown over the map. */
    fun removeTicker() {
        tickerState.value = null
    }
}
