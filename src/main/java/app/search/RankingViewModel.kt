package app.search

import app.helpers.SharedHelpers
import app.helpers.SharedHelpers.unwrapResource
import app.repository.ParticipantRepository
import app.repository.RankingFilterFetchCoroutine
import app.repository.RankingRepository
import event.state.EventState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.SearchWidgetState

class RankingViewModel(
    savedStateHandle: SavedStateHandle,
    private val participantsRepository: ParticipantRepository,
    val rankingRepository: RankingRepository
) : ViewModel() {

    /**
     * Throws IllegalStateException when the saved state has no "raceId" entry.
     */
    val raceId: Long = checkNotNull(savedStateHandle.get<Long>("raceId"))

    var pagingSource: Job? = null
        private set
    var nextPageToken: String? = null

    val loadingState = MutableStateFlow(emptySet<Any>())
    private val queryState = MutableStateFlow<String?>(null)
    private val rankings = MutableStateFlow<List<Any>>(emptyList())
    private val raceRankings = rankingRepository.rankingsDao.observeRankingsForRace(raceId)

    // Restarts the filtered load of the selected ranking whenever the query changes
    @OptIn(ExperimentalCoroutinesApi::class)
    private val searchResults = queryState.transformLatest<String?, Boolean> { query ->
        emit(true)
        // Nothing loads until a race id is selected. transformLatest cancels an unfinished load
        // when a new query arrives, so only the latest query emits false.
        lastRaceId.value?.let { loadRankingFilter(it, query) }
        emit(false)
    }

    val isRefreshing = MutableStateFlow(false)
    private val searchWidgetState = MutableStateFlow(SearchWidgetState.CLOSED)
    val isLoading = MutableStateFlow(false)
    val lastRaceId = MutableStateFlow<Long?>(null)

    /**
     * The upstream flows stay collected for 5 seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<RankingViewState> = combine(
        loadingState,
        raceRankings,
        rankings,
        searchResults,
        isRefreshing,
        queryState,
        searchWidgetState,
        lastRaceId,
        isLoading
    ) { values ->
        @Suppress("UNCHECKED_CAST")
        val raceRankingList = values[1] as List<Ranking>
        // Indexes follow the argument order of combine (1 is raceRankings, 7 is lastRaceId), so
        // reordering the flows breaks these casts.
        val selectedId = values[7] as Long?
        @Suppress("UNCHECKED_CAST")
        RankingViewState(
            raceRankingList.firstOrNull { it.id == selectedId },
            values[5] as String?,
            values[6] as SearchWidgetState,
            raceRankingList,
            values[2] as List<Any>,
            values[4] as Boolean,
            values[8] as Boolean,
            values[3] as Boolean
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        RankingViewState(
            null,
            null,
            SearchWidgetState.CLOSED,
            emptyList(),
            emptyList(),
            false,
            false,
            false
        )
    )

    init {
        // Kind 1 runs the participant sync, not a ranking load.
        viewModelScope.launch { RankingFetchCoroutine(1, this@RankingViewModel, raceId)(this) }
    }

    suspend fun fetchRankingsForQuery(query: String) {
        val collection: RankingPagedCollection? = rankingRepository.fetchRankingsForEvent(query).unwrapResource()
        if (collection != null) {
            // Query pages are appended, not replaced. A null collection keeps both the token and
            // the current list.
            nextPageToken = collection.pagination?.links?.next
            updateRankings(collection.items, false)
        }
    }

    suspend fun loadRankingFilter(rankingId: Long, query: String?) {
        val ranking = rankingRepository.rankingsDao.getRanking(rankingId)
        // A ranking missing from the DAO is fetched with event id -1; a stored one in the open event.
        val eventId = if (ranking != null) EventState.eventId else -1L
        val collection: RankingPagedCollection? = SharedHelpers.safeApiCall(
            RankingFilterFetchCoroutine(rankingRepository, eventId, rankingId, query, emptyMap(), null)
        ).unwrapResource()
        if (collection != null) {
            nextPageToken = collection.pagination?.links?.next
            updateRankings(collection.items, true)
        }
    }

    fun updateRankings(list: List<Any>, replace: Boolean) {
        if (replace) {
            // With current [a, b] and list [c], replace gives [c] and append gives [a, b, c].
            rankings.value = emptyList()
        }
        val current = rankings.value.toMutableList()
        current.addAll(list)
        // A new list replaces the value. StateFlow emits only when it differs by equals from the
        // old one.
        rankings.value = current
    }

    /** The ranking the search runs in (the selected one). */
    val selectedRankingId: StateFlow<Long?> get() = lastRaceId

    /** Searches the ranking list for [query]: the filtered load starts again. */
    fun updateQuery(query: String) {
        queryState.value = query
    }

    /** Loads the participants of ranking [rankingId] that match [query], replacing the list. */
    suspend fun searchParticipants(rankingId: Long, query: String) = loadRankingFilter(rankingId, query)

    /** The picked participants' ids: the ones the compare-with screen adds to the comparison. */
    val selectedParticipantIds: StateFlow<Set<Any>> get() = loadingState

    /** True once the picks were added to the comparison. */
    val participantsAdded = MutableStateFlow(false)

    fun updateSearchWidgetState(state: SearchWidgetState) {
        searchWidgetState.value = state
    }

    /** Picks the participant, or drops the pick when it was picked already. */
    fun onParticipantSelected(participantId: Long) {
        val picked = loadingState.value
        loadingState.value = if (participantId in picked) picked - participantId else picked + participantId
    }

    /**
     * Adds the picked participants of the list to the comparison: the compare screens compare with
     * the followed participants of the race, so each is stored as followed.
     */
    fun onAddParticipants() {
        val picked = loadingState.value
        val chosen = rankings.value.filterIsInstance<Participant>().filter { it.id in picked }
        viewModelScope.launch {
            chosen.forEach { participantsRepository.saveParticipant(it.copy(isFollowing = true)) }
            loadingState.value = emptySet()
            participantsAdded.value = true
        }
    }

    /** Leaves the chosen ranking and lists the followed participants of the race instead. */
    fun onFavoritesClicked() {
        nextPageToken = null
        loadingState.value = emptySet()
        lastRaceId.value = null
        viewModelScope.launch {
            updateRankings(participantsRepository.getFollowingParticipants(raceId).items, true)
        }
    }

    private var rankingLoad: Job? = null

    /** Lists the participants of ranking [rankingId] that match the query. */
    fun onRankingClicked(rankingId: Long) {
        nextPageToken = null
        lastRaceId.value = rankingId
        rankingLoad?.cancel()
        rankingLoad = viewModelScope.launch { loadRankingFilter(rankingId, queryState.value) }
    }

    /** Appends the next page of the list, when there is one. */
    fun loadMoreParticipants() {
        val token = nextPageToken ?: return
        nextPageToken = null
        viewModelScope.launch { fetchRankingsForQuery(token) }
    }

    fun onQueryChange(query: String) = updateQuery(query)

    /** Loads the chosen ranking's list again. */
    fun refreshResults() {
        isRefreshing.value = true
        viewModelScope.launch {
            lastRaceId.value?.let { loadRankingFilter(it, queryState.value) }
            isRefreshing.value = false
        }
    }

    fun refreshRace(id: Long) {
        isLoading.value = true

        viewModelScope.launch { RankingFetchCoroutine(0, this@RankingViewModel, id)(this) }
            .invokeOnCompletion { isLoading.value = false }
    }

    /** The rows the comparison shows, as the compare graph's selection last set them. */
    val compareRows = MutableStateFlow<List<*>>(emptyList<Any?>())

    /**
     * The compare-with screen's state: the search as [uiState] has it, the participants listed,
     * whether any is picked (adding is possible) and whether the picks were added.
     */
    val state: StateFlow<CompareWithUiState> = combine(uiState, loadingState, participantsAdded) { view, picked, added ->
        CompareWithUiState(
            view.query,
            view.selectedRanking?.id,
            view.searchWidgetState,
            view.raceRankings,
            view.rankings.filterIsInstance<Participant>(),
            added,
            picked.isNotEmpty(),
            view.isLoading || view.isSearching,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        CompareWithUiState(null, null, SearchWidgetState.CLOSED, emptyList(), emptyList(), false, false, false)
    )
}
