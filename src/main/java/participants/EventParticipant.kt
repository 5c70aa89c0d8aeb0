/*
 * Draws one ranking row. The bold position sits on the left, the name and start number in the
 * middle, and the time on the right. Missing values show emptyText instead.
 */
package participants

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.data.model.Participant

/**
 * A participant's ranking row: position (or [emptyText] without one), name with start number, and
 * the time so far or at the finish. A tap calls [onClick].
 */
@Composable
fun EventParticipant(participant: Participant, emptyText: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target too.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null rank shows emptyText.
        Text(participant.rank?.toString() ?: emptyText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
        Spacer(Modifier.width(16.dp))
        // The weight makes the name column take all the width left over, which pushes the time to
        // the row's end.
        Column(Modifier.weight(1f)) {
            Text(participant.fullName, style = MaterialTheme.typography.body1)
            // A null start number shows emptyText.
            Text(participant.startNumber ?: emptyText, style = MaterialTheme.typography.caption)
        }
        Text(participant.formattedTime(), style = MaterialTheme.typography.body2)
    }
}
