package app.passing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.replay.SelectableParticipantWithColor
import nu.veldezo.event_core.data.model.Participant

/**
 * A participant row of the replay's picker: the participant's replay colour, name and start
 * number, and whether they are shown in the replay. A tap hands the participant to the holder's
 * callback, which adds them to or takes them out of the replay.
 */
@Composable
fun SelectableParticipantContent(holder: ComposeItemViewHolder, participant: Participant, item: SelectableParticipantWithColor) {
    Row(
        Modifier.fillMaxWidth().clickable { holder.onItemClick(participant) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(12.dp).background(Color(item.color), CircleShape))
        Spacer(Modifier.width(12.dp))
        Text(participant.fullName, Modifier.weight(1f), style = MaterialTheme.typography.body1)
        participant.startNumber?.let { Text(it, style = MaterialTheme.typography.caption) }
        Checkbox(checked = item.participant.selected, onCheckedChange = { holder.onItemClick(participant) })
    }
}
