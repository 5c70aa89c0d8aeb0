package app.replay

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map as mapLiveData
import app.prefs.AppPreferences
import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer as SyncCoordinator
import app.geo.coordinates
import app.geo.positionAtDistance
import androidx.lifecycle.asFlow as liveDataAsFlow
import app.list.model.CompareRow
import app.list.model.ItemWrapper
import app.list.model.ParticipantTiming
import app.list.model.RoutePosition
import app.map.MapState
import app.maps.interpolate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.replay3.MarkerKey
import app.replay3.ReplayData
import app.repository.LivePassingRepository
import app.repository.ParticipantRepository
import app.repository.RaceRepository
import app.util.ParticipantColors
import java.time.Duration
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.ReplayPassing
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions

/**
 * Navigation arguments "participantId" and "raceId" must both be present and non-null, or
 * construction throws IllegalArgumentException.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ReplayViewModel(
    val handle: SavedStateHandle,
    val participantsRepository: ParticipantRepository,
    val livePassingRepository: LivePassingRepository,
    raceRepository: RaceRepository,
    val mapState: MapState,
    val participantColors: ParticipantColors
) : ViewModelBase() {

    var replayJob: Job? = null

    val participantId: Long

    val raceId: Long

    val raceFlow: Flow<Race?>

    /** The race loaded from our repository */
    val raceState: LiveData<Race?>

    val selectedParticipantIds: MutableStateFlow<Set<Long>>

    val participants: MutableStateFlow<List<ItemWrapper<Participant>>>

    // Race participants
    val participantSelectState: Flow<List<SelectableParticipantWithColor>>

    val replayPassings: Flow<List<ReplayPassing>>

    /** Time of the last passing in the replay */
    val replayEnd: LiveData<Duration>

    /** Multiplier that is halved and doubled between 1 and 256 */
    val zoomState: MutableStateFlow<Int>

    val zoomStateLiveData: LiveData<Int>

    /** Current replay time in whole seconds */
    val zoomLevel: MutableStateFlow<Int>

    val zoomLevelLiveData: LiveData<Int>

    val currentTime: Flow<Duration>

    val currentTimeLiveData: LiveData<Duration>

    /** Exact current replay time */
    val replayTime: MutableStateFlow<Duration>

    var passingList: List<ParticipantTiming>

    val replayData: LiveData<ReplayData>

    val currentPassings: LiveData<List<ReplayPassing>>

    /** Whether the replay is playing */
    val isPlaying: MutableStateFlow<Boolean>

    val isPlayingLiveData: LiveData<Boolean>

    /** Currently selected marker */
    val selectedMarker: MutableStateFlow<Long?>

    val selectedMarkerKey: LiveData<MarkerKey?>

    val hasSelectedMarker: LiveData<Boolean>

    val graphOptions: MutableStateFlow<RaceReplayLineGraphOptions>

    val lineGraphOption: StateFlow<RaceReplayLineGraphOptions>

    val highlightedSplit: MutableStateFlow<Int?>

    val highlightedSplitState: StateFlow<Int?>

    val selectableParticipants: StateFlow<List<SelectableParticipantWithColor>>

    val visibleParticipants: StateFlow<List<SelectableParticipantWithColor>>

    /** Model producer for the line graph */
    val markerHistory: SyncCoordinator

    /** The selectable participants whose id is in selectedParticipantIds, for the replay content. */
    val selectedParticipants: StateFlow<List<SelectableParticipantWithColor>> by lazy {
        combine(selectableParticipants, selectedParticipantIds) { items, ids ->
            items.filter { it.participant.item.id in ids }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    }

    /** The chosen line graph option, under the name the replay content reads. */
    val lineGraphOptions: StateFlow<RaceReplayLineGraphOptions>
        get() = lineGraphOption

    /** replayTime as a share of the last passing's time, 0.0 to 1.0; null while there are no passings. */
    val scrollProgress: StateFlow<Double?> by lazy {
        combine(replayTime, replayPassings) { time, passings ->
            val end = passings.maxOfOrNull { it.time } ?: Duration.ZERO
            if (end.isZero) null else (time.toMillis().toDouble() / end.toMillis()).coerceIn(0.0, 1.0)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    }

    init {
        if (!handle.contains("participantId")) {
            throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
        }
        val participantIdArgument = handle.get<Long>("participantId")
            ?: throw IllegalArgumentException("Argument \"participantId\" of type long does not support null values")
        if (!handle.contains("raceId")) {
            throw IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue")
        }
        val raceIdArgument = handle.get<Long>("raceId")
            ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        participantId = participantIdArgument
        raceId = raceIdArgument

        raceFlow = raceRepository.getRace(raceId).distinctUntilChanged()
        raceState = raceFlow.asLiveData()
        selectedParticipantIds = MutableStateFlow(emptySet())
        participants = MutableStateFlow(emptyList())
        // Colours are assigned by list position and repeat every participantColors.size items. The
        // selection is combined only so that a selection change produces a new emission; its value
        // is not used.
        participantSelectState = combine(selectedParticipantIds, participants) { _, items ->
            items.mapIndexed { index, item ->
                SelectableParticipantWithColor(
                    participant = item,
                    color = participantColors[index % participantColors.size]
                )
            }
        }
        // flatMapLatest cancels the previous timing collection whenever the selection changes, so
        // only timings for the current set are emitted.
        val participantTimings = selectedParticipantIds.flatMapLatest { ids ->
            livePassingRepository.getReplayTimings(raceId, ids)
        }
        replayPassings = participantTimings
            .map { timings -> timings.flatMap { it.passings } }
            .distinctUntilChanged()
        // With no passings the end is Duration.ZERO.
        replayEnd = replayPassings
            .map { passings -> passings.maxOfOrNull { it.time } ?: Duration.ZERO }
            .asLiveData()
        // The multiplier starts at 64, so each one-second tick advances the replay by 64 seconds.
        zoomState = MutableStateFlow(64)
        zoomStateLiveData = zoomState.asLiveData()
        zoomLevel = MutableStateFlow(0)
        zoomLevelLiveData = zoomLevel.asLiveData()
        // currentTime is replayTime truncated to whole seconds, taken from zoomLevel.
        currentTime = zoomLevel.map { Duration.ofSeconds(it.toLong()) }
        currentTimeLiveData = currentTime.asLiveData()
        replayTime = MutableStateFlow(Duration.ZERO)
        passingList = ArrayList()
        replayData = combine(raceFlow, participantTimings, replayTime) { race, timings, time ->
            ReplayData(race, timings, time)
        }.asLiveData()
        // For each participant this takes the last passing in list order whose time is not after
        // the current second. Participants without such a passing are left out.
        currentPassings = combine(participantTimings, currentTime, raceFlow) { timings, time, _ ->
            timings.mapNotNull { timing -> timing.passings.lastOrNull { it.time <= time } }
                // Each entry carries its participant, whose initials, name and picture the rows show.
                .onEach { passing -> passing.participant = participants.value.firstOrNull { it.item.id == passing.participantId }?.item }
        }.distinctUntilChanged().asLiveData()
        isPlaying = MutableStateFlow(false)
        isPlayingLiveData = isPlaying.asLiveData()
        selectedMarker = MutableStateFlow(null)
        selectedMarkerKey = selectedMarker.map { id -> id?.let { MarkerKey(it) } }.asLiveData()
        hasSelectedMarker = selectedMarker.map { it != null }.asLiveData()
        graphOptions = MutableStateFlow(RaceReplayLineGraphOptions.Pace)
        lineGraphOption = graphOptions.asStateFlow()
        highlightedSplit = MutableStateFlow(null)
        highlightedSplitState = highlightedSplit.asStateFlow()
        selectableParticipants = participantSelectState
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        // Only the selectable items are passed on. The other two flows are combined just to
        // trigger re-evaluation, and equal results are not re-emitted by the StateFlow.
        visibleParticipants = combine(selectableParticipants, highlightedSplitState, selectedParticipantIds) { items, _, _ ->
            items
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
        markerHistory = SyncCoordinator()

        viewModelScope.launch { }
        viewModelScope.launch {
            // Each participant is marked selected while its id is in the selection.
            participantsRepository.getRaceParticipants(raceId).liveDataAsFlow().combine(selectedParticipantIds, ::Pair).collect { (list, ids) ->
                participants.value = list.map { ItemWrapper(it, it.id in ids) }
            }
        }
        viewModelScope.launch {
            selectedParticipantIds.value = setOf(participantId)
        }
        viewModelScope.launch {
            // The initial value is skipped, so only real multiplier changes restart a running
            // replay. The restart starts a fresh one-second delay.
            zoomState.drop(1).collect {
                if (isPlaying.value) {
                    startReplay()
                }
            }
        }
        viewModelScope.launch {
            participantTimings.collect { passingList = it }
        }
    }

    /** Distance covered at the current replay time, estimated from the given passing */
    suspend fun estimatedDistance(passing: ReplayPassing): Pair<Double, Duration> {
        val race = raceFlow.first() ?: return Pair(0.0, Duration.ZERO)
        val raceDistance = race.distance
        if (passing.timingLoopType == TimingLoopType.FINISH) {
            return Pair(raceDistance, passing.time)
        }
        val time = currentTime.first()
        // The elapsed time is clamped at zero when the replay is before the passing. For example,
        // a passing at 600 s with speed 3.0 and a loop at 1000, seen at 660 s, gives 60 * 3.0 +
        // 1000 = 1180, capped at the race distance.
        val seconds = max(0L, time.minus(passing.time).toSeconds())
        val loop = race.timingLoops.firstOrNull { it.id == passing.timingLoopId }
        // An unknown timing loop counts as distance 0.0.
        val loopDistance = loop?.distance ?: 0.0
        val distance = min(seconds * passing.speed + loopDistance, raceDistance)
        return Pair(distance, time)
    }

    /** Index of the route point at the passing's timing loop, found from the loop's distance. */
    private fun routeIndexOf(passing: ReplayPassing, race: Race?, route: List<LatLng>): Int {
        val loopDistance = race?.timingLoops?.firstOrNull { it.id == passing.timingLoopId }?.distance ?: 0.0
        return positionAtDistance(loopDistance, 0, route).index
    }

    /** The marker label of a passing: the initials of its participant. */
    private fun ReplayPassing.title(): String =
        participants.value.firstOrNull { it.item.id == participantId }?.item?.initials().orEmpty()

    /**
     * The job reference is also cleared, so a later cancel is a no-op.
     */
    fun cancelReplayJob() {
        replayJob?.cancel()
        replayJob = null
    }

    /** Pause the replay */
    fun pause() {
        isPlaying.value = false
        cancelReplayJob()
    }

    /** Start or resume the replay */
    fun play() {
        isPlaying.value = true
        startReplay()
    }

    /** Redraw animation markers */
    fun updateReplayMarkers(
        context: Context?,
        replayData: ReplayData,
        lastUpdatedAt: Long,
        selectedColor: Int,
        colors: LinkedHashMap<Long, Int>
    ) {
        val passings = replayData.passings as List<ParticipantTiming>
        mapState.syncMarkers(passings.map { MarkerKey(it.participantId) })
        val jobs = mapState.jobs
        val lastIndex = passings.lastIndex

        // Render participants closest to finish on top of others
        passings.forEachIndexed { index, replayItem ->
            val isLastUpdated = replayItem.participantId == lastUpdatedAt
            // With three items (lastIndex 2), indices 0, 1 and 2 get z 2, 1 and 0. The last
            // updated item gets 12, above all others.
            val zIndex = if (isLastUpdated) lastIndex + 10 else lastIndex - index
            val color = if (isLastUpdated) {
                selectedColor
            } else {
                // Items missing from colors are drawn black.
                colors[replayItem.participantId] ?: Color.BLACK
            }
            val route = replayData.race?.coordinates() ?: emptyList()
            val time = replayData.selectedTime
            val isInfoWindowVisible = passings.any { it.participantId == replayItem.participantId }

            // Items without passings get no redraw. Otherwise any pending draw for the same marker
            // is cancelled first, so at most one draw per marker is in flight.
            if (replayItem.passings.isNotEmpty()) {
                jobs[MarkerKey(replayItem.participantId)]?.cancel()
                jobs.remove(MarkerKey(replayItem.participantId))
                val job = viewModelScope.launch {
                    val manager = mapState
                    val itemPassings = replayItem.passings
                    withContext(Dispatchers.Default) {
                        // Without route coordinates no marker can be placed.
                        if (route.isEmpty()) return@withContext
                        val routeLastIndex = route.lastIndex
                        // Latest passing at or before the replay time
                        val passing = itemPassings
                            .sortedBy { it.time }
                            .lastOrNull { it.time <= time }
                            ?: return@withContext
                        val markerParticipantId = passing.participantId
                        val position = if (passing.timingLoopType == TimingLoopType.FINISH) {
                            // A finished participant is pinned to the last route point.
                            RoutePosition(0.0f, route.lastIndex)
                        } else {
                            // Distance from the passing's route index is the elapsed milliseconds
                            // converted to seconds, times speed, never negative.
                            positionAtDistance(
                                max(0L, time.toMillis() - passing.time.toMillis()) / 1000.0 * passing.speed,
                                routeIndexOf(passing, replayData.race, route),
                                route
                            )
                        }
                        // Both indices are clamped to the route, so at the last point the marker
                        // interpolates the point with itself.
                        val pointIndex = min(position.index, routeLastIndex)
                        val nextIndex = min(pointIndex + 1, routeLastIndex)
                        val location = interpolate(route[pointIndex], route[nextIndex], position.fraction)
                        val title = passing.title()
                        // The marker is drawn on the main thread, while position maths stays on
                        // Dispatchers.Default.
                        withContext(Dispatchers.Main) {
                            manager.drawMarker(
                                markerParticipantId,
                                zIndex,
                                isInfoWindowVisible,
                                location,
                                context,
                                color,
                                title
                            )
                        }
                    }
                }
                jobs[MarkerKey(replayItem.participantId)] = job
            }
        }
    }

    /** Jump to a specific time in the replay */
    fun seek(time: Duration) {
        replayTime.value = time
        // Both values are kept in step. The whole-second value truncates, so 90.7 s becomes 90.
        zoomLevel.value = time.toSeconds().toInt()
    }

    /** Halve the multiplier, not below 1 */
    fun zoomIn(): Int {
        val value = max(zoomState.value / 2, 1)
        zoomState.value = value
        return value
    }

    /** Double the multiplier, up to 256 */
    fun zoomOut(): Int {
        val value = min(zoomState.value * 2, 256)
        zoomState.value = value
        return value
    }

    /** Start an independent replay job, restarting from zero when at the end */
    fun startReplay() {
        // Cancelling first keeps a single ticking loop, even when called again on a multiplier
        // change.
        cancelReplayJob()
        // replayEnd is read as a LiveData value, which is null until it has emitted.
        if (replayEnd.value?.let { replayTime.value >= it } == true) {
            seek(Duration.ZERO)
        }
        replayJob = viewModelScope.launch(Dispatchers.Default) {
            while (isActive) {
                delay(1_000L)
                val end = replayEnd.value
                // The end is checked before advancing, so the time can pass the end by less than
                // one step and stops on the following tick.
                if (end != null && replayTime.value >= end) {
                    isPlaying.value = false
                    break
                }
                seek(replayTime.value.plusSeconds(zoomState.value.toLong()))
            }
        }
    }

    fun clearSelectedMarker(id: Long?) {
        val selected = mapState.selectedKey
        if (selected != null) {
            // The previously selected marker is returned to z-index 700.
            mapState.markers[MarkerKey(selected.participantId)]?.zIndex = 700f
        }
        mapState.selectedKey = null
        // selectedMarker is written only when the derived key reports a selection, which avoids
        // emitting a redundant null.
        if (selectedMarkerKey.value != null) {
            selectedMarker.value = null
        }
    }

    /** The compared participants' splits for the line graph: a row (colour, splits) for each selected one that has splits. */
    @Suppress("UNCHECKED_CAST")
    val splitRows: StateFlow<List<CompareRow>> = (app.sport.flow.FlowOperator(5, selectableParticipants, this) as Flow<List<CompareRow?>>)
        .map { it.filterNotNull() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // The graph's model follows the rows and the chosen option (speed or pace).
        viewModelScope.launch {
            combine(splitRows, lineGraphOption, ::Pair).collect { (rows, option) -> markerHistory.runTransaction(lineGraphSeries(rows, option)) }
        }
    }

    /** The graph option picked by its index (speed, pace). */
    fun updateLineGraphSelectedOption(index: Int) {
        graphOptions.value = RaceReplayLineGraphOptions.entries[index]
    }

    /** The split the graph's marker is on (its x), or null when the marker is hidden. */
    fun onMarkerIndexUpdate(x: Double?) {
        highlightedSplit.value = x?.toInt()
    }

    /** The navigation arguments and saved screen state; the same handle as [handle]. */
    val savedStateHandle: SavedStateHandle
        get() = handle

    /** The length of the replay: the time of its last passing (zero before the passings load). */
    val totalDuration: Duration
        get() = replayEnd.value ?: Duration.ZERO

    /** The replay's current time, for the slider. */
    val progress: LiveData<Duration>
        get() = currentTimeLiveData

    /** The latest passing of each shown participant at the current time: the replay's entries. */
    val timeline: LiveData<List<ReplayPassing>>
        get() = currentPassings

    /** The race, the participants' passings and the time the markers are drawn from. */
    val markers: LiveData<ReplayData>
        get() = replayData

    /** The same data as [markers]; each change moves the camera to the focused participant. */
    val positions: LiveData<ReplayData>
        get() = replayData

    /** The focused participant's marker, or null when none is focused. */
    val selectedEntry: LiveData<MarkerKey?>
        get() = selectedMarkerKey

    /** The bounds of the race's route, or null while the race or its route is missing. */
    val encompassingBounds: LatLngBounds?
        get() {
            val route = raceState.value?.coordinates().orEmpty()
            if (route.isEmpty()) return null
            return LatLngBounds.Builder().apply { route.forEach { include(it) } }.build()
        }

    /** Focuses the marker of a participant, or clears the focus with null. */
    fun setFocusedEntry(participantId: Long?) {
        if (participantId == null) clearSelectedMarker(null) else selectedMarker.value = participantId
    }

    /** Jumps to [time] in the replay. */
    fun seekTo(time: Duration) = seek(time)

    /** Pauses a playing replay, and plays a paused one. */
    fun togglePlayback() {
        if (isPlaying.value) pause() else play()
    }

    /** Shows the participants of [ids] in the replay, always with the participant it was opened for. */
    fun setEntrySet(ids: Set<Long>) {
        selectedParticipantIds.value = ids + participantId
    }

    /** Plays the replay (the play button switched on). */
    fun startPlayback() = play()

    /** Pauses the replay (the play button switched off). */
    fun stopPlayback() = pause()

    /** The replayed race, drawn on the map once the map is ready. */
    val mapData: LiveData<Race?>
        get() = raceState

    /** The participants' markers on the replay's map. */
    val mapController: MapState
        get() = mapState

    /** The replay's current time in whole seconds, for the slider. */
    val progressSeconds: LiveData<Int> by lazy { currentTimeLiveData.mapLiveData { it.seconds.toInt() } }

    /** The event of the replayed race: the event selected in the app (-1 when none is). */
    val eventId: Long
        get() = AppPreferences.getSelectedEventId() ?: -1L

    /**
     * Readies the replay of [data] for the compared [participants] (by id) in their
     * [participantColors]: shows them with the participant the replay was opened for and draws
     * their markers, the focused one in its colour. [eventId] is the replay's event; the markers
     * don't depend on it.
     */
    fun prepareReplay(
        context: Context,
        data: ReplayData,
        eventId: Long,
        participants: Collection<Long>,
        participantColors: LinkedHashMap<*, *>,
    ) {
        setEntrySet(participants.toSet())
        val colors = LinkedHashMap<Long, Int>()
        participantColors.forEach { (id, color) -> if (id is Long && color is Int) colors[id] = color }
        val selected = selectedMarker.value ?: -1L
        updateReplayMarkers(context, data, selected, colors[selected] ?: Color.BLACK, colors)
    }
}
