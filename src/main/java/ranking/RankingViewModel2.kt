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
import kotlinx.coroutines.launch

import app.editprofile.ui.AnalyticsTracker
import base.ViewModelBase
import register.listeners.ObserverAdapter
import combine.LiveDataCombiner as CacheValidator
import mappers.FilterSourceMapper
import app.repository.RaceRepository
import app.repository.RankingRepository
import tasks.ComputeCoroutine
import app.util5.AppUtils

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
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

    var previousCursor: String? = null

    var nextCursor: String? = null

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

    val rankingCollectionSource = rankingIdState.switchMap(RankingViewModelFunction(this, 0))

    val rankingsInput = MutableLiveData<List<Ranking>>()

    val raceIdInput = MutableLiveData<Long?>()

    val raceLiveData = raceIdInput.switchMap(RankingViewModelFunction(this, 1))

    val pagingState = CacheValidator.combine(rankingsInput, raceIdInput).map(FilterSourceMapper(6))

    val selectedRace = raceIdInput.switchMap(RankingViewModelFunction(this, 2))

    val raceTitleSource = selectedRace.map(FilterSourceMapper(7))

    val rankingContext = CacheValidator.combine(rankingIdState, raceIdInput).map(FilterSourceMapper(8))

    val rankings: MediatorLiveData<List<Ranking>>

    val rankingsSource: LiveData<List<Ranking>>

    val selectedParticipant: MutableLiveData<Participant?>

    val selectedParticipantSource: LiveData<Participant?>

    val participant: LiveData<Participant?>

    val sortedRankings: MediatorLiveData<List<Ranking>>

    val rankingsView: LiveData<List<Ranking>>

    val refreshingState: MutableLiveData<Boolean>

    val isLoading: LiveData<Boolean?>

    init {
        val rankingsMediator = MediatorLiveData<List<Ranking>>()
        rankingsMediator.addSource(selectedRace, ObserverAdapter(RankingViewModelFunction(this, 3), 25))
        rankingsMediator.addSource(raceLiveData, ObserverAdapter(RankingViewModelFunction(this, 4), 25))
        this.rankings = rankingsMediator
        this.rankingsSource = rankings
        this.selectedParticipant = MutableLiveData<Participant?>()
        this.selectedParticipantSource = selectedParticipant
        val rankingCombination = CacheValidator.combine(selectedParticipantSource, rankingCollectionSource)
        this.participant = selectedParticipantSource.map(FilterSourceMapper(9))
        val sortedRankingsMediator = MediatorLiveData<List<Ranking>>()
        sortedRankingsMediator.addSource(rankingCombination, ObserverAdapter(RankingViewModelFunction(this, 5), 25))
        this.sortedRankings = sortedRankingsMediator
        this.rankingsView = sortedRankings
        // Starts at false, so isLoading has a value before any refresh runs.
        this.refreshingState = MutableLiveData(false)
        this.isLoading = AppUtils.toLiveData(refreshingState)
        viewModelScope.launch(block = ComputeCoroutine(this, 5))
    }

    suspend fun ensureRacesLoaded() {
    }

    suspend fun loadRankingSelection() {
    }

    /**
     * Null incoming counts as empty, and duplicates are kept. Example: existing [A, B], incoming
     * [C]: prepend gives [C, A, B], append gives [A, B, C]. With replace, existing is dropped
     * first, giving [C]. setValue requires the main thread. With replace, active observers also
     * see the empty list first.
     */
    fun mergeRankings(incomingRanking: RankingPagedCollection?, prepend: Boolean, replace: Boolean) {
        val emptyRankings = emptyList<Ranking>()
        val incoming = incomingRanking?.rankings ?: emptyRankings
        if (replace) {
            this.rankings.setValue(emptyRankings)
        }

        val current = this.rankings.getValue()
        val existing: ArrayList<Ranking>
        if (current == null) {
            existing = ArrayList()
        } else {
            existing = ArrayList(current)
        }

        val merged = ArrayList<Ranking>()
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
}
