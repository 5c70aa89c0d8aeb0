package app.search

import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.SearchWidgetState

/** What the ranking search shows, in the order [RankingViewModel] combines its flows. */
data class RankingViewState(
    val selectedRanking: Ranking?,
    val query: String?,
    val searchWidgetState: SearchWidgetState,
    val raceRankings: List<Ranking>,
    val rankings: List<Any>,
    val isRefreshing: Boolean,
    val isLoading: Boolean,
    val isSearching: Boolean,
)
