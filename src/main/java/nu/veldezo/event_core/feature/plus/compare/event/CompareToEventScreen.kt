package nu.veldezo.event_core.feature.plus.compare.event

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.helpers.unwrapResource
import compare.rememberParticipantRepository
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.ComparePicker

/**
 * Adds runners of one event to the comparison: the participants matching the typed name or start
 * number (all of them while nothing is typed) that take part in event [eventId] (any event when it
 * is not set, below 1). The search runs once typing pauses.
 */
@Composable
fun CompareToEventScreen(
    eventLabel: String,
    selectedRunners: List<Long>,
    onAddParticipant: (Long) -> Unit,
    eventId: Long,
    navigateUp: () -> Unit,
    canAddParticipant: Boolean,
) {
    val repository = rememberParticipantRepository()
    var query by rememberSaveable { mutableStateOf("") }
    var participants by remember { mutableStateOf<List<Participant>?>(null) }
    LaunchedEffect(query, eventId) {
        if (query.isNotEmpty()) delay(SEARCH_PAUSE_MS)
        participants = repository.searchParticipants(query.ifBlank { null }, eventId.takeIf { it >= 1 }).unwrapResource()?.items.orEmpty()
    }
    ComparePicker(
        title = eventLabel,
        participants = participants,
        selectedRunners = selectedRunners,
        canAddParticipant = canAddParticipant,
        onAddParticipant = onAddParticipant,
        navigateUp = navigateUp,
        query = query,
        onQueryChange = { query = it },
    )
}

private const val SEARCH_PAUSE_MS = 400L
