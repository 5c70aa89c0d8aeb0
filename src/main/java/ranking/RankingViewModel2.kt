package ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import editprofile.ScreenTracker as AnalyticsTracker
import base.ViewModelBase
import register.listeners.ObserverAdapter
import combine.LiveDataCombiner as CacheValidator
import mappers.FilterSourceMapper
import app.repository.RaceRepository
import app.repository.RankingRepository
import tasks.ComputeCoroutine
import app.util5.AppUtils
import app.helpers.SharedHelpers
import collections.RankingFilterDefaults

import app.list.model.ItemHolder
import app.list.model.ItemWrapper
import app.race.ProgressPacer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Holds the ranking selection and the paged rankings list. Cursors, title and jobs are plain
 * fields, so they are not observed.
 */
class RankingViewModel2(
    savedStateHandle: SavedStateHandle,
    val raceRepository: RaceRepository,
    val rankingRepository: RankingRepository,
    val analytics: AnalyticsTracker,
) :
    ViewModelBase() {
    var refreshJob: Job? = null

    @JvmField var previousCursor: String? = null

    @JvmField var nextCursor: String? = null

    var rankingTitle: String? = null

    var loadJob: Job? = null

    val initialRankingId: Long?

    val initialRaceId: Long?

    init {
        // -1 marks an argument that was not passed
        val rankingId: Long = if (savedStateHandle.contains("rankingId")) {
            // A key that is present but holds null is rejected rather than treated as absent.
            savedStateHandle.get<Long>("rankingId")
                ?: throw IllegalArgumentException("Argument \"rankingId\" of type long does not support null values")
        } else {
            -1L
        }
        val raceId: Long = if (savedStateHandle.contains("raceId")) {
            savedStateHandle.get<Long>("raceId")
                ?: throw IllegalArgumentException("Argument \"raceId\" of type long does not support null values")
        } else {
            -1L
        }

        // A real ID of -1 cannot be told apart from a missing argument and also becomes null.
        this.initialRankingId = if (rankingId == -1L) null else rankingId
        this.initialRaceId = if (raceId == -1L) null else raceId
    }

    val rankingIdInput = MutableLiveData<Long?>()

    /**
     * Selecting the same ranking again does not rerun the switchMap and its load.
     */
    val rankingIdState = rankingIdInput.distinctUntilChanged()

    @Suppress("UNCHECKED_CAST")
    val rankingCollectionSource = rankingIdState.switchMap(RankingViewModelFunction(this, 0) as (Long?) -> LiveData<Race?>)

    val rankingsInput = MutableLiveData<List<Ranking>>()

    val raceIdInput = MutableLiveData<Long?>()

    @Suppress("UNCHECKED_CAST")
    val raceLiveData = raceIdInput.switchMap(RankingViewModelFunction(this, 1) as (Long?) -> LiveData<Ranking?>)

    val pagingState = CacheValidator.combine(rankingsInput, raceIdInput).map(FilterSourceMapper(6))

    @Suppress("UNCHECKED_CAST")
    val selectedRace = raceIdInput.switchMap(RankingViewModelFunction(this, 2) as (Long?) -> LiveData<RankingFilter?>)

    val raceTitleSource = selectedRace.map(FilterSourceMapper(7))

    val rankingContext = CacheValidator.combine(rankingIdState, raceIdInput).map(FilterSourceMapper(8))

    val rankings: MediatorLiveData<List<Participant>>

    val rankingsSource: LiveData<List<Participant>>

    val selectedParticipant: MutableLiveData<Participant?>

    val selectedParticipantSource: LiveData<Participant?>

    val participant: LiveData<Any?>

    val sortedRankings: MediatorLiveData<Pair<ProgressPacer, RaceState>>

    val rankingsView: LiveData<Pair<ProgressPacer, RaceState>>

    val refreshingState: MutableLiveData<Boolean>

    val isLoading: LiveData<Boolean?>

    init {
        val rankingsMediator = MediatorLiveData<List<Participant>>()
        rankingsMediator.addSource(selectedRace, ObserverAdapter(RankingViewModelFunction(this, 3), 25))
        rankingsMediator.addSource(raceLiveData, ObserverAdapter(RankingViewModelFunction(this, 4), 25))
        this.rankings = rankingsMediator
        this.rankingsSource = rankings
        this.selectedParticipant = MutableLiveData<Participant?>()
        this.selectedParticipantSource = selectedParticipant
        val rankingCombination = CacheValidator.combine(selectedParticipantSource, rankingCollectionSource)
        this.participant = selectedParticipantSource.map(FilterSourceMapper(9))
        val sortedRankingsMediator = MediatorLiveData<Pair<ProgressPacer, RaceState>>()
        sortedRankingsMediator.addSource(rankingCombination, ObserverAdapter(RankingViewModelFunction(this, 5), 25))
        this.sortedRankings = sortedRankingsMediator
        this.rankingsView = sortedRankings
        // Starts at false, so isLoading has a value before any refresh runs.
        this.refreshingState = MutableLiveData(false)
        this.isLoading = AppUtils.toLiveData(refreshingState)
        viewModelScope.launch(block = ComputeCoroutine(this, 5))
    }

    /** Shows the refresh spinner while a reload runs. */
    val loadingState = MutableLiveData(false)

    // The ranking screen reads the state above under these names.
    val participants: MediatorLiveData<List<Participant>> get() = rankings
    val raceIdState: LiveData<Race?> get() = rankingCollectionSource
    val rankingState: LiveData<Ranking?> get() = raceLiveData
    val selectedParticipantInput: MutableLiveData<Participant?> get() = selectedParticipant
    val participantResults: LiveData<Boolean> get() = loadingState
    @Suppress("UNCHECKED_CAST")
    val storylineResults: LiveData<Boolean> get() = pagingState as LiveData<Boolean>
    val availableFilterState: LiveData<Participant> =
        MediatorLiveData<Participant>().apply { addSource(selectedParticipant) { if (it != null) value = it } }
    val rankingFilterState: LiveData<Boolean> get() = refreshingState
    /** The race's rankings as rows of the header, the shown one chosen. */
    val storylineAvailable: LiveData<List<ItemHolder>> = CacheValidator.combine(rankingsInput, raceIdInput).map { (rankings, shown) ->
        rankings.orEmpty().map { ItemHolder(ItemWrapper(it, it.id == shown), ItemHolder.Model(it.name)) }
    }
    val participantRankingList: LiveData<Participant?> get() = selectedParticipantSource
    @Suppress("UNCHECKED_CAST")
    val justFinishedParticipant: LiveData<Boolean> get() = participant as LiveData<Boolean>
    val favoritedUsers: LiveData<Pair<ProgressPacer, RaceState>> get() = rankingsView
    val visibleRange: LiveData<List<Participant>> get() = rankingsSource
    @Suppress("UNCHECKED_CAST")
    val scrollablePhaseIndex: LiveData<Boolean> get() = raceTitleSource as LiveData<Boolean>
    @Suppress("UNCHECKED_CAST")
    val listUiState: LiveData<Any?> get() = raceLiveData as LiveData<Any?>

    /**
     * Fetches the event's races into the race table, in place of those stored: the table may hold
     * the races of an event opened before in this run. A failed fetch leaves the table as it is.
     */
    suspend fun ensureRacesLoaded() {
        raceRepository.refreshList()
    }

    /**
     * During the race the participant's progress moves on with the clock: the pair is posted
     * again every second until the job is cancelled (the body of SyncSuspendLambda's index 26,
     * run inline until that class builds).
     */
    fun followProgress(participant: Participant, race: Race): Job = viewModelScope.launch {
        while (true) {
            sortedRankings.value = Pair(ProgressPacer(participant, null), race.state)
            delay(1000L)
        }
    }

    /** A load of the selection has ended. */
    suspend fun loadRankingSelection() {
        loadingState.value = false
    }

    /**
     * Reloads the shown ranking of race [raceId] from its first page, with its filter when it is
     * filterable; with no ranking shown yet, loads the race's rankings.
     */
    suspend fun loadAround(raceId: Long) {
        loadingState.value = true
        val ranking = raceLiveData.value
        if (ranking == null) {
            RaceRankingLoader(this, raceId, 0).invoke(viewModelScope)
            loadingState.value = false
            return
        }
        val filter = if (ranking.filterable) selectedRace.value?.parameters else null
        // Held as the running refresh, as a filter change's reload is: a filter stored meanwhile replaces it.
        refreshJob?.cancel()
        val job = viewModelScope.launch(block = RankingMetaLoader(this, ranking.id, raceId, filter ?: RankingFilterDefaults))
        refreshJob = job
        job.join()
    }

    /** Without a chosen race: loads the races and opens the first one, as on start. */
    suspend fun loadFirstPage() {
        ComputeCoroutine(this, 5).invoke(viewModelScope)
    }

    /** Loads the page of the shown ranking that holds the selected participant. */
    suspend fun loadParticipantPage(title: String) {
        loadAround(rankingIdState.value ?: -1L)
        refreshingState.value = true
    }

    /**
     * Null incoming counts as empty, and duplicates are kept. Example: existing [A, B], incoming
     * [C]: prepend gives [C, A, B], append gives [A, B, C]. With replace, existing is dropped
     * first, giving [C]. setValue requires the main thread. With replace, active observers also
     * see the empty list first.
     */
    fun mergeRankings(incomingRanking: RankingPagedCollection?, prepend: Boolean, replace: Boolean) {
        val emptyRankings = emptyList<Participant>()
        val incoming = incomingRanking?.items ?: emptyRankings
        if (replace) {
            this.rankings.setValue(emptyRankings)
        }

        val current = this.rankings.getValue()
        val existing: ArrayList<Participant>
        if (current == null) {
            existing = ArrayList()
        } else {
            existing = ArrayList(current)
        }

        val merged = ArrayList<Participant>()
        if (prepend) {
            merged.addAll(incoming)
            merged.addAll(existing)
        } else {
            merged.addAll(existing)
            merged.addAll(incoming)
        }

        this.rankings.setValue(merged)
    }

    /**
     * Choosing a different ranking clears raceIdInput first. nextCursor is always reset, so paging
     * restarts from the first page. A null id clears the selection without launching a load.
     */
    fun selectRankingId(bid: Long?) {
        if (!(this.rankingIdInput.getValue() == bid)) {
            this.raceIdInput.setValue(null)
        }

        this.nextCursor = null
        this.rankingIdInput.setValue(bid)
        if (bid != null) {
            viewModelScope.launch(block = RaceRankingLoader(this, bid, 0))
        }
    }

    /** Selects the race picked in the race list: its rankings are loaded and shown (see selectRankingId). */
    fun selectRace(raceId: Long?) = selectRankingId(raceId)
}
