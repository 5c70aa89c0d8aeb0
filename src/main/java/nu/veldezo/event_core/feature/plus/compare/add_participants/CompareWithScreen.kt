package nu.veldezo.event_core.feature.plus.compare.add_participants

import addparticipants.CompareWithViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nu.veldezo.event_core.data.model.Participant

/**
 * The compare-with screen on its view model: the race's rankings, the participants of the chosen
 * ranking (or the followed ones), search, and the picks; once the picks are added the screen goes
 * back through [navigateUp], as its close button does.
 */
@Composable
fun CompareWithScreen(viewModel: CompareWithViewModel, navigateUp: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val picked by viewModel.selectedParticipantIds.collectAsState()
    val added by viewModel.participantsAdded.collectAsState()
    LaunchedEffect(added) {
        if (added) navigateUp()
    }
    app.search.CompareWithScreen(
        selectedId = state.selectedRanking?.id,
        rankings = state.raceRankings,
        participants = state.rankings.filterIsInstance<Participant>(),
        onSelected = { viewModel.onParticipantSelected(it.id) },
        onAddParticipants = viewModel::onAddParticipants,
        onFavoritesClicked = viewModel::onFavoritesClicked,
        onRankingClicked = { viewModel.onRankingClicked(it.id) },
        loadMoreParticipants = viewModel::loadMoreParticipants,
        isEnabled = picked.isNotEmpty(),
        searchWidgetState = state.searchWidgetState,
        updateSearchWidgetState = viewModel::updateSearchWidgetState,
        query = state.query,
        onQueryChange = viewModel::onQueryChange,
        onRefresh = viewModel::refreshResults,
        close = navigateUp,
        isRefreshing = state.isRefreshing,
    )
}
