/*
 * Renders the runner picker for the compare screens: a top bar, an optional search field, and a
 * lazy list of participants with add buttons. The caller owns all state. The query, the selected
 * ids and whether more runners may be added arrive as parameters, and user actions go back out
 * through the callbacks. The picker therefore changes only when the caller passes new values.
 */
package nu.veldezo.event_core.feature.plus.compare

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant

/**
 * The screens that add runners to a comparison: a bar with [title] and a back button, an optional
 * search field ([query] with [onQueryChange]), then the [participants] (null while loading). A runner
 * already picked shows a check; the others an add button, enabled while [canAddParticipant].
 */
@Composable
fun ComparePicker(
    title: String,
    participants: List<Participant>?,
    selectedRunners: List<Long>,
    canAddParticipant: Boolean,
    onAddParticipant: (Long) -> Unit,
    navigateUp: () -> Unit,
    query: String? = null,
    onQueryChange: ((String) -> Unit)? = null,
) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = navigateUp) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
        }
        // The search field exists only when a change callback is given, and a null query then
        // shows as empty text. A query passed without a callback is never shown.
        if (onQueryChange != null) {
            OutlinedTextField(
                value = query.orEmpty(),
                onValueChange = onQueryChange,
                singleLine = true,
                placeholder = { Text(stringResource(R.string.label_search_athlete)) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        // Null means still loading and shows a spinner. An empty list counts as a loaded result
        // and shows an empty list, not the spinner.
        if (participants == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by participant id, so ids in the list must be unique. Each row
                // checks whether its participant is picked by searching selectedRunners for its
                // id.
                items(participants, key = { it.id }) { participant ->
                    ComparePickerRow(
                        participant = participant,
                        isSelected = participant.id in selectedRunners,
                        canAdd = canAddParticipant,
                        onAdd = { onAddParticipant(participant.id) },
                    )
                }
            }
        }
    }
}

/** One participant: name, start number and race, with the check or the add button. */
@Composable
private fun ComparePickerRow(participant: Participant, isSelected: Boolean, canAdd: Boolean, onAdd: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 makes the text column take the width left over after the trailing icon, so the
        // icon always keeps its space.
        Column(Modifier.weight(1f)) {
            Text(participant.fullName, style = MaterialTheme.typography.bodyLarge)
            Text(Participant.info(participant), style = MaterialTheme.typography.bodySmall)
        }
        // A picked runner shows a plain check with no click action, whatever canAdd says.
        if (isSelected) {
            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.padding(12.dp))
        } else {
            // canAdd is the same for every unpicked row, so all add buttons enable or disable
            // together. The button only reports the id through onAdd. The row turns into a check
            // only after the caller adds that id to selectedRunners.
            IconButton(onClick = onAdd, enabled = canAdd) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
    }
}
