/*
 * Runs one ranking search per change of query or category and hands the result to ComparePicker.
 * The query is kept with rememberSaveable and survives recreation. The list is kept with plain
 * remember, so it starts at null until the first search returns.
 */
package nu.veldezo.event_core.feature.plus.compare.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.helpers.SharedHelpers
import app.helpers.unwrapResource
import app.repository.RankingFilterFetchCoroutine
import compare.rememberRankingRepository
import event.state.EventState
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.ComparePicker

/**
 * Adds runners of one category to the comparison: the first page of ranking [categoryId] of the
 * current event, narrowed to the typed name once typing pauses.
 */
@Composable
fun CompareToCategoryScreen(
    categoryLabel: String,
    selectedRunners: List<Long>,
    onAddParticipant: (Long) -> Unit,
    categoryId: Long,
    navigateUp: () -> Unit,
    canAddParticipant: Boolean,
) {
    val repository = rememberRankingRepository()
    var query by rememberSaveable { mutableStateOf("") }
    var participants by remember { mutableStateOf<List<Participant>?>(null) }
    // A change of either key cancels the running effect, so the delay acts as a pause: typing "An"
    // then "Ann" within 400 ms cancels the first search before its request. An empty query skips
    // the delay and loads at once.
    LaunchedEffect(query, categoryId) {
        if (query.isNotEmpty()) delay(SEARCH_PAUSE_MS)
        // A blank query such as "  " still waits, then searches with no name filter (null).
        val page = SharedHelpers.safeApiCall(
            RankingFilterFetchCoroutine(repository, EventState.eventId, categoryId, query.ifBlank { null }, emptyMap(), null)
        ).unwrapResource()
        // A missing page or items gives an empty list, so the picker leaves its null state even
        // when the call fails.
        participants = page?.items.orEmpty()
    }
    ComparePicker(
        title = categoryLabel,
        participants = participants,
        selectedRunners = selectedRunners,
        canAddParticipant = canAddParticipant,
        onAddParticipant = onAddParticipant,
        navigateUp = navigateUp,
        query = query,
        onQueryChange = { query = it },
    )
}

/**
 * Milliseconds of typing pause before a search.
 */
private const val SEARCH_PAUSE_MS = 400L
