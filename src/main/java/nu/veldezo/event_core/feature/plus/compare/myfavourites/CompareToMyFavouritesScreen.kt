/*
 * Shows the followed participants in ComparePicker. It observes the repository's stored list and
 * asks the repository once to refresh that list. No query or search callback is passed, so the
 * picker works on the list as stored.
 */
package nu.veldezo.event_core.feature.plus.compare.myfavourites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import compare.rememberParticipantRepository
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.plus.compare.ComparePicker

/**
 * Adds followed runners to the comparison: the participants the user follows, as stored, refreshed
 * from the server when the screen opens.
 */
@Composable
fun CompareToMyFavouritesScreen(
    selectedRunners: List<Long>,
    canAddParticipant: Boolean,
    onAddParticipant: (Long) -> Unit,
    navigateUp: () -> Unit,
) {
    val repository = rememberParticipantRepository()
    // Observed without an initial value, so it is null until the LiveData first emits, and the
    // picker gets null until then.
    val followed by repository.getFollowingParticipants().observeAsState()
    // Keyed on the repository, so the refresh runs when the screen enters composition and again
    // only if a different repository instance is remembered.
    LaunchedEffect(repository) { repository.refreshFollowingList() }
    ComparePicker(
        title = stringResource(R.string.plus_compare_favourites_title),
        participants = followed,
        selectedRunners = selectedRunners,
        canAddParticipant = canAddParticipant,
        onAddParticipant = onAddParticipant,
        navigateUp = navigateUp,
    )
}
