package app.tracking.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.shared.data.model.NetworkError
import base.ViewModelBase
import editprofile.ScreenTracker
import events.MutableEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import app.livedata.LiveDataCombiner
import app.repository.GpsLiveTrackingSessionRepository
import app.repository.ParticipantRepository
import app.repository.RaceRepository
import app.requests.LiveTrackingStarter
import app.requests.PassingTimeSync
import app.transforms.LiveDataMapper

/**
 * Everything here derives from the selected timing loop: participant and race, then the tracking
 * and map state that combine them.
 */
class ParticipantViewModel(
    val participantsRepository: ParticipantRepository,
    val raceRepository: RaceRepository,
    val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository,
    private val passingSync: PassingTimeSync,
    private val bulkPassingSync: PassingTimeSync,
    private val pendingSync: PassingTimeSync,
    val liveTrackingStarter: LiveTrackingStarter,
    private val liveTrackingStarter2: LiveTrackingStarter,
    val analytics: ScreenTracker
) : ViewModelBase() {

    /**
     * Read by PassingTriggerCoroutine for the 250 m check; null counts as unknown and falls
     * through to the far-away path.
     */
    var lastLocation: Location? = null
    var mapMarker: com.google.android.gms.maps.model.Circle? = null
    var job: Job? = null

    /** Whether the map features are shown instead of the tracking controls. */
    val baseState = MutableLiveData<Boolean?>(false)

    /** Shows the disabled-GPS popup again; the tracking states, as they are computed; the pending update. */
    val refreshCounter = MutableEvent<Boolean>()
    val stateFlow = MutableSharedFlow<TrackingState>(replay = 1)
    var updateJob: Job? = null

    /**
     * Starts as null. Participant and race are both keyed off this one input.
     */
    val loopInput = MutableLiveData<GpsTrackingData?>(null)
    private val participantKey = loopInput.map(LiveDataMapper(22))
    private val raceKey = loopInput.map(LiveDataMapper(23))
    private val liveTrackingSession = gpsLiveTrackingRepository.observeSession()
    val race = raceKey.switchMap { TrackingStateMapper(this, 0)(it) as LiveData<Race?> }
    /**
     * Equal participant values are dropped here, so trackingState is not recomputed for repeats.
     */
    val participant = participantKey.switchMap { TrackingStateMapper(this, 1)(it) as LiveData<Participant?> }.distinctUntilChanged()
    private val eventsSource = MutableEvent<Any?>()
    val events = eventsSource
    /**
     * Recomputes when any of the four sources emits; equal results are dropped.
     */
    val trackingState = LiveDataCombiner.combine4(baseState, participant, race, liveTrackingSession)
        .map { TrackingStateMapper(this, 2)(it) as TrackingState }
        .distinctUntilChanged()
    val trackingStatusLive: LiveData<TrackingState> = trackingState
    val participantLive: LiveData<Participant?> = participant
    val mapState = LiveDataCombiner.combine2(race, trackingState).map(LiveDataMapper(24))
    private val selectedItemSource = MutableLiveData<Any?>()
    val selectedItem = selectedItemSource
    val selectedItemState = selectedItem.map(LiveDataMapper(25))

    /** The finished state of the tracked participant once the race is over. */
    val finishState = MutableLiveData<FinishedState?>()

    fun launchPassing(
        participant: Participant,
        race: Race,
        loop: TimingLoop,
        time: ZonedDateTime,
        type: GpsTrackingService.Type,
        callback: () -> Unit
    ) {
        // Runs in viewModelScope, so the passing job is cancelled when this view model is cleared.
        viewModelScope.launch {
            StartSessionJob(loop, time, participant, race, type, this@ParticipantViewModel, callback).invoke(this)
        }
    }

    override fun onCleared() {}

    /** Ends the GPS session of the tracked participant and tells the API, then runs [onStopped]. */
    fun stopLocationTracking(onStopped: () -> Unit) {
        viewModelScope.launch {
            participant.value?.let { participantsRepository.setGpsEnabled(it.id, false) }
            gpsLiveTrackingRepository.clearSessions()
            onStopped()
        }
    }

    /** Starts the live tracking of the signed-in participant on the server; [onError] learns a refusal. */
    suspend fun startTrackingSession(onError: (NetworkError) -> Unit) {
        passingSync.startLiveTracking(onError)
    }

    /** Registers a passing that resumes the live tracking; [onError] learns a refusal. */
    suspend fun resumeTrackingSession(onError: (NetworkError) -> Unit) {
        pendingSync.registerPassing(onError)
    }

    /** Stops the live tracking of the signed-in participant on the server. */
    suspend fun stopTracking() {
        passingSync.stopLiveTracking { }
    }

    /** Fetches the participant again, so its state on the map is current. */
    suspend fun refreshStatus(participant: Participant) {
        participantsRepository.refreshParticipant(participant)
    }

    /** Turns GPS tracking back on for the tracked participant and runs the stored session again. */
    suspend fun restartGps() {
        val participant = participant.value ?: return
        participantsRepository.setGpsEnabled(participant.id, true)
        gpsLiveTrackingRepository.startSession()
    }

    /**
     * Returns without calling callback when participant, race or a timing loop is missing. Only
     * the race's first loop is used.
     */
    fun startTracking(callback: () -> Unit) {
        val participant = participant.value as Participant? ?: return
        val race = race.value as Race? ?: return
        val loop = race.timingLoops.firstOrNull() ?: return
        viewModelScope.launch {
            StartTimelineTrackingJob(this@ParticipantViewModel, participant, race, loop, callback).invoke(this)
        }
    }
}
