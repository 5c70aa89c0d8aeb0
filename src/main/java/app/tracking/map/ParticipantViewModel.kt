package app.tracking.map

import android.location.Location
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
import base.ViewModelBase
import app.editprofile.ui.AnalyticsTracker
import app.livedata.LiveDataCombiner
import app.livedata.LiveEvent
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
    private val participantsRepository: ParticipantRepository,
    private val raceRepository: RaceRepository,
    val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository,
    private val passingSync: PassingTimeSync,
    private val bulkPassingSync: PassingTimeSync,
    private val pendingSync: PassingTimeSync,
    val liveTrackingStarter: LiveTrackingStarter,
    private val liveTrackingStarter2: LiveTrackingStarter,
    private val analyticsTracker: AnalyticsTracker
) : ViewModelBase() {

    /**
     * Read by PassingTriggerCoroutine for the 250 m check; null counts as unknown and falls
     * through to the far-away path.
     */
    var lastLocation: Location? = null
    var mapMarker: com.google.android.gms.maps.model.e_2? = null
    var job: Job? = null

    /**
     * Starts as null. Participant and race are both keyed off this one input.
     */
    private val loopInput = MutableLiveData<TimingLoop?>(null)
    private val participantKey = loopInput.map(LiveDataMapper(22))
    private val raceKey = loopInput.map(LiveDataMapper(23))
    private val liveTrackingSession = gpsLiveTrackingRepository.sessionLiveData()
    val race = raceKey.switchMap(ParticipantViewModelMapper(this, 0))
    /**
     * Equal participant values are dropped here, so trackingState is not recomputed for repeats.
     */
    val participant = participantKey.switchMap(ParticipantViewModelMapper(this, 1)).distinctUntilChanged()
    private val eventsSource = LiveEvent(3)
    val events = eventsSource
    /**
     * Recomputes when any of the four sources emits; equal results are dropped.
     */
    val trackingState = LiveDataCombiner.combine4(baseState, participant, race, liveTrackingSession)
        .map(ParticipantViewModelMapper(this, 2))
        .distinctUntilChanged()
    val mapState = LiveDataCombiner.combine2(race, trackingState).map(LiveDataMapper(24))
    private val selectedItemSource = MutableLiveData<Any?>()
    val selectedItem = selectedItemSource
    val selectedItemState = selectedItem.map(LiveDataMapper(25))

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
            PassingJob(loop, time, participant, race, type, this@ParticipantViewModel, callback)()
        }
    }

    override fun onCleared() {}

    /**
     * Returns without calling callback when participant, race or a timing loop is missing. Only
     * the race's first loop is used.
     */
    fun startTracking(callback: () -> Unit) {
        val participant = participant.value as Participant? ?: return
        val race = race.value as Race? ?: return
        val loop = race.timingLoops.firstOrNull() ?: return
        viewModelScope.launch {
            RefreshTrackingJob(this@ParticipantViewModel, participant, race, loop, callback)()
        }
    }
}
