package app.search

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.SearchWidgetState

/**
 * Snapshot of the compare screen, one field per value that CompareWithScreen takes as a parameter.
 */
data class CompareWithUiState(
    val query: String?,
    val selectedRankingId: Long?,
    val searchWidgetState: SearchWidgetState,
    val rankings: List<Ranking>,
    val participants: List<Participant>,
    val participantsAdded: Boolean,
    val isEnabled: Boolean,
    val isLoading: Boolean
) {
    /** True once the picked participants were added: the screen is done and closes. */
    val completed: Boolean get() = participantsAdded
}
