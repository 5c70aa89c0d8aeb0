package app.routemap

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import app.editprofile.ui.AnalyticsTracker
import app.prefs.AppPreferences
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.WeatherRepository
import app.util5.AppUtils
import app.util5.toLiveData
import app.list.model.CurrentWeatherEntity
import combine.LiveDataCombiner as CacheValidator
import event.state.EventState
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.tracking.MapViewMode
import nu.veldezo.event_core.global.Feature
import app.geojson.Point
import app.geojson.LineString
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nu.veldezo.event_core.feature.tracking.MapType
import editprofile.ScreenTracker

class RouteMapViewModel(
    handle: SavedStateHandle,
    val context: Context?,
    val profileRepository: ProfileRepository,
    val participantsRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    val weatherRepository: WeatherRepository,
    val tracker: AnalyticsTracker?
) : ViewModelBase() {
    var trackingStarted: Boolean = false
    var trackingJob: Job? = null
    val mapEnabled: Boolean = true
    val scope: CoroutineScope
    val startTime: Long
    val trackingState: LiveData<Boolean>
    val pendingEvents: Signal
    val updateSignal: Signal
    val raceIdInput: MutableLiveData<Long>
    val race: LiveData<Any?>
    val raceTitle: LiveData<Any?>
    val trackingIntroRaceIds: ArrayList<Long>
    val refreshTrigger: MutableLiveData<Any?>
    val enabledState: MutableLiveData<Boolean>
    val combinedState: LiveData<Any?>
    val selectedEventFlow: MutableStateFlow<Any?>
    val selectedEventLive: LiveData<Any?>
    val selectedEventData: LiveData<Any?>
    val currentRace: LiveData<Race?>
    val cameraFlow: MutableStateFlow<CurrentWeatherEntity?>
    val cameraState: StateFlow<CurrentWeatherEntity?>
    val modeFlow: MutableStateFlow<Boolean?>
    val modeState: StateFlow<Boolean?>
    val viewModeFlow: MutableStateFlow<MapViewMode>
    val viewModeState: StateFlow<MapViewMode?>

    init {
        // A raceId argument that is present but null is rejected. An absent one becomes -1, which
        // means no race is selected.
        var raceId: Long? = if (handle.contains("raceId")) {
            handle.get<Long>("raceId")
                ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        } else {
            -1L
        }
        scope = viewModelScope
        // startTime is taken at creation, so the 15-second newsletter check counts from when the
        // view model is built.
        startTime = Date().time
        if (raceId == -1L) {
            raceId = null
        }
        val mutableLiveData = MutableLiveData(false)
        trackingState = mutableLiveData.toLiveData()
        pendingEvents = Signal(1)
        // updateSignal and pendingEvents are the same object, so one emission reaches both.
        updateSignal = pendingEvents
        raceIdInput = MutableLiveData()
        // distinctUntilChanged stops re-emission when the repository delivers an equal race.
        race = raceIdInput.switchMap(RaceIdHandler(this, 0)).distinctUntilChanged()
        raceTitle = race.map(FilterSourceMapper(24))
        trackingIntroRaceIds = ArrayList()
        refreshTrigger = MutableLiveData()
        enabledState = MutableLiveData(true)
        // combinedState recomputes when the enabled flag, the POI or race data, or refreshTrigger
        // changes, and emits only when the result differs.
        combinedState = CacheValidator.combineTriple(
            enabledState,
            CacheValidator.combinePair(
                raceIdInput.switchMap(RaceIdHandler(this, 1)),
                race.map(FilterSourceMapper(25))
            ).map(FilterSourceMapper(26)),
            refreshTrigger
        ).map(FilterSourceMapper(27)).distinctUntilChanged()
        selectedEventFlow = MutableStateFlow(null)
        selectedEventLive = selectedEventFlow.asLiveData()
        selectedEventData = selectedEventLive.map(FilterSourceMapper(28))
        // The last viewed race among the event's races, else the first of them.
        currentRace = raceRepository.getRaces().asLiveData()
            .map { races -> races.firstOrNull { it.id == AppPreferences.getLastViewedRace() } ?: races.firstOrNull() }
            .distinctUntilChanged()
        cameraFlow = MutableStateFlow(null)
        cameraState = cameraFlow.asStateFlow()
        modeFlow = MutableStateFlow(null)
        modeState = modeFlow.asStateFlow()
        viewModeFlow = MutableStateFlow(MapViewMode.TOP_DOWN)
        viewModeState = viewModeFlow.asStateFlow()
        if (Feature.WEATHER.isEnabled) {
            // The weather load runs only when the weather feature is enabled.
            viewModelScope.launch { RouteMapLoadTask(this@RouteMapViewModel, 2).run() }
        }
        // The tracking intro is shown once per event; remember the event as soon as the map opens
        val shownEventIds = AppPreferences.getTrackingIntroShown().toMutableList()
        if (!shownEventIds.contains(EventState.eventId)) {
            shownEventIds.add(EventState.eventId)
            val defaultPreferences = AppPreferences.defaultPreferences
            val editor = defaultPreferences.edit()
            // Ids are stored joined by ';', so the events [3, 7] become "3;7".
            AppUtils.putPreference(editor, Pair("tracking_intro_shown", shownEventIds.joinToString(";")))
            editor.apply()
            // trackingState turns true only on the first visit for this event. Later visits keep
            // it false.
            mutableLiveData.value = true
        }
        if (raceId != null) {
            selectRace(raceId)
        }
        // This starts last, after startTime and the newsletter state fields are set.
        viewModelScope.launch { RouteMapLoadTask(this@RouteMapViewModel, 0).run() }
    }

    fun selectRace(raceId: Long) {
        // Negative ids, including the -1 marker, are ignored. They change neither the stored last
        // race nor the selection.
        if (raceId > -1L) {
            AppPreferences.setLastViewedRace(raceId)
            raceIdInput.value = raceId
        }
    }
    /** The map's view mode; the same flow as [viewModeFlow]. */
    val mapViewModeFlow: MutableStateFlow<MapViewMode>
        get() = viewModeFlow

    /** The map's view mode, for observers. */
    val mapViewModeLive: LiveData<MapViewMode> = viewModeFlow.asLiveData()

    /** The type the map is shown in (standard, satellite, hybrid). */
    val mapTypeFlow: MutableStateFlow<MapType> = MutableStateFlow(MapType.STANDARD)

    /** The map type, for observers. */
    val mapTypeLive: LiveData<MapType> = mapTypeFlow.asLiveData()

    /** The selected race; the same LiveData as [race]. */
    @Suppress("UNCHECKED_CAST")
    val raceLive: LiveData<Race?>
        get() = race as LiveData<Race?>

    /** The selected race once it has loaded; the map zooms to it on the first value. */
    val statusLive: LiveData<Any?>
        get() = race

    /** Whether a ticker (of a race or of its highlights) is shown over the map. */
    val tickerLive: LiveData<Boolean> = modeFlow.asLiveData().map { it == true }

    /** The screen's analytics; the tracker this view model was given. */
    val analytics: ScreenTracker
        get() = tracker as ScreenTracker

    /** The state of the map's bottom sheet, as BottomSheetBehavior reports it. */
    var sheetState: Int = BottomSheetBehavior.STATE_HIDDEN

    /** The markers of the selected race: its start and its finish, where its route has them. */
    val selectedRaceMarkers: List<MarkerOptions>
        get() {
            val positions = raceLive.value?.route?.features.orEmpty()
                .flatMap { feature ->
                    when (val geometry = feature.geometry) {
                        is LineString -> geometry.coordinates
                        is Point -> listOf(geometry.coordinates)
                        else -> emptyList()
                    }
                }
                .map { LatLng(it.latitude, it.longitude) }
            return listOfNotNull(positions.firstOrNull(), positions.lastOrNull().takeIf { positions.size > 1 })
                .map { MarkerOptions().position(it) }
        }

    /** Syncs the races' route timelines from the server. */
    fun loadRaces() {
        viewModelScope.launch { RouteMapLoadTask(this@RouteMapViewModel, 4).run() }
    }

    /** Loads the checkpoints (points of interest) of the last viewed race, by selecting it again. */
    fun loadCheckpoints() {
        AppPreferences.getLastViewedRace()?.let { selectRace(it) }
    }

    /** Selects the race whose marker was tapped and shows its ticker. */
    fun openRaceTicker(raceId: Long) {
        selectRace(raceId)
        modeFlow.value = true
    }

    /** Selects the race of the tapped highlight and shows the ticker of its highlights. */
    fun openHighlightTicker(raceId: Long) {
        selectRace(raceId)
        modeFlow.value = true
    }
}
