package app.click

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import api.InAppPaymentsApi
import config.EventConfig
import app.dao.LivePassingQuery
import app.editprofile.ui.AnalyticsTracker
import app.live.LiveEvent
import app.flow.MappedFlow
import combine.LiveDataCombiner as LiveDataUtils
import app.map.LocationPing
import app.map.ParticipantMarker
import app.mapping.ProfileMapper
import app.storage.Local as AuthState
import app.helpers.SharedHelpers
import app.repository.GpsPingRepository
import app.repository.LivePassingRepository
import app.repository.ParticipantLiveDataBlock
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.tracking.TrackingDataFlow
import app.tracking.map.MapViewModeHolder
import base.ViewModelBase
import com.bumptech.glide.c_2
import java.time.ZonedDateTime
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.remote.response.AccountSubscriptionResponse
import nu.veldezo.event_core.data.remote.response.InAppPaymentsBaseResponse
import nu.veldezo.event_core.feature.tracking.MapViewMode
import androidx.lifecycle.MediatorLiveData
import app.list.model.ParticipantStatsItem
import app.race.ProgressPacer
import app.tracking.map.ParticipantPassingInfo
import event.state.EventState
import kotlinx.coroutines.flow.update
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragmentArgs
import nu.veldezo.shared.data.network.Status
import remote.Resource

/**
 * Screen state for one participant. The "participantId" argument is required: the constructor
 * throws IllegalArgumentException when it is absent or null, so every field below can rely on a
 * fixed id.
 */
class ParticipantDetailViewModel(
    handle: SavedStateHandle,
    val application: Application,
    val profileRepository: ProfileRepository,
    val participantRepository: ParticipantRepository,
    val analytics: AnalyticsTracker,
    val inAppPaymentsApi: InAppPaymentsApi,
    val livePassingRepository: LivePassingRepository,
    val raceRepository: RaceRepository,
    gpsPingRepository: GpsPingRepository,
    val mapController: MapViewModeHolder,
) : ViewModelBase() {

    var trackingJob: Job? = null
    var passingsJob: Job? = null
    val participantIdHolder: ParticipantDetailBottomSheetFragmentArgs
    val participantId: Long
    val profile: LiveData<Profile?>
    val participant: LiveData<Participant?>
    val participantUpdates: MappedFlow
    val race: LiveData<Pair<List<MellaRelStatsItem>, RaceState>>
    val mutableState: MutableLiveData<Any?>
    val state: MutableLiveData<Any?>
    val isAbleToLog: LiveData<Boolean?>
    val participantWithAbleToLog: LiveData<Pair<Participant?, Boolean?>>
    val mutableSelection: MutableStateFlow<Any?>
    val selection: StateFlow<Any?>
    val passingInfo: LiveData<ParticipantPassingInfo?>
    val claimState: LiveData<Pair<Participant?, Boolean?>>
    val hasProfile: LiveData<Boolean>
    val mutableDialogEvent: LiveEvent<Boolean>
    val dialogEvent: LiveEvent<Boolean>
    val mutableNavigationEvent: LiveEvent<Boolean>
    val navigationEvent: LiveEvent<Boolean>
    val mutableLoginEvent: LiveEvent<Boolean>
    val loginEvent: LiveEvent<Boolean>
    val mutableSubscriptionEvent: LiveEvent<Boolean>
    val subscriptionEvent: LiveEvent<Boolean>
    val mutableShareEvent: LiveEvent<Boolean>
    val shareEvent: LiveEvent<Boolean>
    val mutableErrorEvent: LiveEvent<Boolean>
    val errorEvent: LiveEvent<Boolean>
    val isMapVisible: MutableStateFlow<Boolean>
    val trackingData: TrackingDataFlow
    val stats: LiveData<List<LastPassing>>
    val liveTrackingState: Flow<LiveTrackingState>
    val isSubscribed: LiveData<Boolean>

    init {
        // Both the presence check and the null check are needed, since a stored null would pass
        // contains() but not the Long read below.
        if (!handle.contains("participantId")) {
            throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
        }
        val id = handle.get<Long>("participantId")
            ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        participantIdHolder = ParticipantDetailBottomSheetFragmentArgs(id)
        participantId = id
        profile = profileRepository.observeProfile()
        // distinctUntilChanged stops the switchMaps and maps built on participant (race,
        // isAbleToLog, stats) from re-running when an equal value is emitted again.
        participant = liveData(
            EmptyCoroutineContext,
            block = ParticipantLiveDataBlock(participantRepository, participantId, null, 1),
        ).distinctUntilChanged()
        participantUpdates = MappedFlow(
            1,
            ParticipantFlowMapper(participantRepository.observeParticipant(participantId), 0),
            this,
        )
        race = participant.switchMap(ParticipantDetailMapper(this, 0))
        mutableState = MutableLiveData()
        state = mutableState
        isAbleToLog = participant.switchMap(ParticipantDetailMapper(this, 1))
        participantWithAbleToLog = LiveDataUtils.combinePair(participant, isAbleToLog)

        // Live passings of this participant, refreshed whenever the live_passing table changes
        val livePassingDao = livePassingRepository.livePassingDao
        // The second argument is the placeholder count; the single "?" is bound at one-based index
        // 1 to participantId.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM live_passing WHERE participant_id = ? ", 1)
        query.bindLong(1, participantId)
        // The false flag runs the query outside a transaction. The result is shared by passingInfo
        // and the tracking flow below.
        val livePassings = livePassingDao.db.invalidationTracker.createLiveData(
            arrayOf("live_passing"),
            false,
            LivePassingQuery(livePassingDao, query, 1),
        )

        // No selection at first; passingInfo sees null until something writes to mutableSelection.
        mutableSelection = MutableStateFlow(null)
        selection = mutableSelection.asStateFlow()
        // The mapping reads the third source as the participant's progress and the fourth as the
        // race: the progress at the selected time (now without a selection), the participant's race.
        val progress = LiveDataUtils.combinePair(participant, selection.asLiveData())
            .map { (current, selected) -> current?.let { ProgressPacer(it, selected as? ZonedDateTime) } }
        passingInfo = LiveDataUtils.combineLatest(livePassings, participant, progress, participant.map { it?.race })
            .map(ParticipantDetailMapper(this, 2))
        claimState = LiveDataUtils.combinePair(
            participant,
            LiveDataUtils.combinePair(profile, participant).map(ParticipantDetailMapper(this, 3)),
        )
        hasProfile = profile.map(ProfileMapper(10))
        mutableDialogEvent = LiveEvent(3)
        dialogEvent = mutableDialogEvent
        mutableNavigationEvent = LiveEvent(3)
        navigationEvent = mutableNavigationEvent
        mutableLoginEvent = LiveEvent(3)
        loginEvent = mutableLoginEvent
        mutableSubscriptionEvent = LiveEvent(3)
        subscriptionEvent = mutableSubscriptionEvent
        mutableShareEvent = LiveEvent(3)
        shareEvent = mutableShareEvent
        mutableErrorEvent = LiveEvent(3)
        errorEvent = mutableErrorEvent
        isMapVisible = MutableStateFlow(false)
        // transformLatest cancels the GPS ping work of the previous participant value as soon as a
        // new one arrives, so pings of an older value are not mixed in.
        val gpsPings = participant.asFlow().transformLatest(GpsPingTransform(null, gpsPingRepository, this))
        // combine emits only after all three sources have emitted once. isMapVisible starts at
        // false, so tracking data waits on the first live passings and the first pings.
        val combinedTracking = combine(livePassings.asFlow(), gpsPings, isMapVisible, TrackingDataCombiner(4, null))
        trackingData = TrackingDataFlow(combinedTracking, 4)
        stats = participant.map(ParticipantDetailMapper(this, 4))
        // Emits nothing until both isAbleToLog and participant have produced a value.
        liveTrackingState = combine(isAbleToLog.asFlow(), participant.asFlow(), LiveTrackingCombiner(this, null, 0))
        isSubscribed = liveData(EmptyCoroutineContext, block = SubscriptionLoader(this, null, 0))
        // Undone in onCleared through mapController.reset().
        mapController.setMapViewMode(MapViewMode.CHASE)
        // These three jobs run in viewModelScope and are cancelled when the ViewModel is cleared.
        // None waits for another, so no order between them can be relied on.
        viewModelScope.launch(block = ParticipantDetailInitializer(this, null, 4))
        viewModelScope.launch(block = ParticipantPassingsLoader(this, participantId, null, 1))
        viewModelScope.launch(block = ParticipantDetailInitializer(this, null, 5))
    }

    /**
     * Always returns exactly one marker, turned by the ping's bearing. The avatar URL is null when
     * the participant has no profile.
     */
    suspend fun createParticipantMarkers(participant: Participant, location: LocationPing): List<ParticipantMarker> {
        val bearing = location.bearing
        val drawable: Drawable? = c_2.w(participant, application, 0) as Drawable?
        val id = participant.id
        val name = participant.fullName()
        val participantProfile: ParticipantProfile? = participant.profile
        val avatarUrl = participantProfile?.avatarUrl
        return listOf(ParticipantMarker(id, drawable, avatarUrl, name, bearing, true))
    }

    /**
     * False when logged out, or when the call fails or gives no body. Otherwise true if this event
     * was bought, or if the first subscription is running now. Later subscriptions are never
     * looked at.
     */
    suspend fun checkSubscription(): Boolean {
        if (!AuthState.isLoggedIn()) {
            return false
        }
        val result = SharedHelpers.safeApiCall(SubscriptionRequest(this, null, 0))
        val response: InAppPaymentsBaseResponse<AccountSubscriptionResponse>? = SharedHelpers.unwrapResource(result)
        if (response != null) {
            val data = response.data
            val now = ZonedDateTime.now()
            val eventId = EventConfig.eventId()
            val subscription = data.subscriptions.firstOrNull()
            // Starts true for a bought event. Each branch that finds no running subscription sets
            // it to false.
            var subscribed = true
            // Subscribed when the event was bought, or a subscription is running right now
            if (!data.eventIds.contains(eventId)) {
                if (subscription != null) {
                    val startDate = subscription.startDate
                    // Both bounds are strict and both dates are required. For example, with start
                    // 10:00 and end 12:00, 11:00 counts, while exactly 10:00 or exactly 12:00 does
                    // not.
                    if (startDate != null && now.isAfter(startDate)) {
                        val endDate = subscription.endDate
                        if (endDate == null || !now.isBefore(endDate)) {
                            subscribed = false
                        }
                    } else {
                        subscribed = false
                    }
                } else {
                    subscribed = false
                }
            }
            return subscribed
        }
        return false
    }

    /**
     * Resets the map controller that init switched to CHASE.
     */
    public override fun onCleared() {
        mapController.reset()
    }

    /** The job of the running multisport statistics refresh; a new refresh cancels the previous one. */
    var mellaRelStatsCoroutineJob: Job? = null

    /**
     * What the detail pages show: the participant with the phase of their race and their
     * multisport metrics, again whenever either changes. Nothing until the participant is loaded.
     */
    val participantState: LiveData<ParticipantDetailState> = MediatorLiveData<ParticipantDetailState>().apply {
        fun publish() {
            val current = participant.value ?: return
            val metrics = race.value?.let { (items, raceState) -> ParticipantLiveMetrics(items, raceState) }
            value = ParticipantDetailState(
                participant = current,
                eventStatus = current.race?.state ?: current.state.raceState,
                stats = metrics?.let { Resource(Status.SUCCESS, it, null) },
                participantColor = EventState.getEventColor(),
            )
        }
        addSource(participant) { publish() }
        addSource(race) { publish() }
    }

    /** The participant's details for the result sections; each change once. */
    val participantDetails: LiveData<ParticipantDetailState> = participantState.distinctUntilChanged()

    /** The state the page's visibility rules read (finished, race running). */
    val combinedState: LiveData<ParticipantDetailState> = participantState

    /** The live metrics while racing, with the participant's colour. */
    val liveStatus: LiveData<ParticipantDetailState> = participantState.distinctUntilChanged()

    /** The map's view mode as the map controller holds it. */
    val status: LiveData<MapViewMode> = mapController.mapViewMode.asLiveData()

    /** The map section is shown when the participant can be seen on a map: GPS timing or their own GPS. */
    val followEventView: LiveData<Boolean> = participant.map { it?.race?.hasGpsTimelines == true || it?.gpsEnabled == true }

    /** The report section is shown on the user's own participant: a result can be reported by the one it belongs to. */
    val reportEventView: LiveData<Boolean> = LiveDataUtils.combinePair(profile, participant).map { (localProfile, current) ->
        current != null && localProfile?.participantId == current.id
    }

    private val mutableMapState = MutableStateFlow(ParticipantMapState())

    /** What the detail's map shows: its mode and the participant it follows. */
    val mapState: StateFlow<ParticipantMapState> = mutableMapState.asStateFlow()

    private val mutableStatsState = MutableStateFlow<List<ParticipantStatsItem>>(emptyList())

    /** The participant's result figures (time, places, speed), one cell each. */
    val statsState: StateFlow<List<ParticipantStatsItem>> = mutableStatsState.asStateFlow()

    /** The markers of the participant's race on the map. */
    val markerHelper = RaceMarkerHelper()

    /** Set once the participant's race is stored and its markers are shown. */
    val raceLoaded = MutableStateFlow(false)

    /** The participant's race as stored, null when it is not stored. */
    val raceUpdates = MutableLiveData<nu.veldezo.event_core.data.model.Race?>()

    /** Told when an action needs the network and the device is offline. */
    val listenerDisconnected = MutableLiveData<Boolean>()

    val _markAfterRecordingSuccess = MutableLiveData<Boolean>()
    val _markAfterRecordingFail = MutableLiveData<Boolean>()

    /** The user may mark the participant after the recording: told when access was granted. */
    val markAfterRecordingSuccess: LiveData<Boolean> = _markAfterRecordingSuccess

    /** Told when the user has no access to mark after the recording. */
    val markAfterRecordingFail: LiveData<Boolean> = _markAfterRecordingFail

    val _noLocalProfile = MutableLiveData<Boolean>()
    val _localProfileFound = MutableLiveData<Boolean>()

    /** Told when the device holds no profile of the user. */
    val noLocalProfile: LiveData<Boolean> = _noLocalProfile

    /** Told when the device holds the user's profile. */
    val localProfileFound: LiveData<Boolean> = _localProfileFound

    /** Whether the user has access to the Tracx Plus features for this participant: the participant has them, or the user's subscription covers the event. */
    suspend fun checkAccess(): Boolean =
        participant.value?.tracxPlus == true || checkSubscription()

    /** The other participants the user follows in the same race, to compare with (on the elevation chart). */
    val comparisonParticipants: Flow<List<Participant>> = participant.switchMap { current ->
        if (current == null) {
            MutableLiveData(emptyList())
        } else {
            participantRepository.getRaceParticipants(current.raceId).map { list -> list.filter { it.id != current.id } }
        }
    }.asFlow()

    /** Follows [participant] (one without a pin code; a private one asks for it first); the result is stored. */
    suspend fun followParticipant(participant: Participant): Boolean {
        val result = participantRepository.submitPincode(participant.id, "")
        return SharedHelpers.unwrapResource(result) != null
    }

    /** Told the position the detail's list should scroll to (once per request). */
    val scrollPosition = LiveEvent<Int>()

    /** Scrolls the detail's list to the item at [index] (the elevation chart, once it is loaded). */
    fun scrollToItem(index: Int) {
        scrollPosition.setValue(index)
    }

    /** The map takes the view mode. */
    fun updateMapStateWith(mode: MapViewMode) {
        mutableMapState.update { it.copy(mode = mode) }
    }

    /** The map follows the participant of [state] and selects them on the map. */
    fun updateMapStateWith(state: ParticipantDetailState) {
        val current = state.participant
        mutableMapState.update { it.copy(participantId = current.id, raceId = current.raceId, finished = state.finished) }
        mapController.selectParticipant(current.id)
    }

    /** The result figures of the participant of [state]; places only once known, speed only when measured. */
    fun updateStatsStateWith(state: ParticipantDetailState) {
        val current = state.participant
        val items = ArrayList<ParticipantStatsItem>()
        items.add(ParticipantStatsItem(0, current.formattedTime(), application.getString(R.string.participant_stat_time)))
        current.positions.overall?.let {
            items.add(ParticipantStatsItem(1, it.toString(), application.getString(R.string.participant_stat_position)))
        }
        current.positions.gender?.let {
            items.add(ParticipantStatsItem(2, it.toString(), application.getString(R.string.participant_stat_gender_position)))
        }
        if (current.speed > 0.0) {
            items.add(ParticipantStatsItem(3, String.format("%.1f km/h", current.speed), application.getString(R.string.participant_stat_speed)))
        }
        mutableStatsState.value = items
    }
}
