/*
 * Draws the ranking section in a column. A padded title and an "Overall position" subtitle come
 * first, then the sample participant row from ParticipantPreview, with "N/A" as its empty text and
 * a click handler that does nothing.
 */
package app.compare

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import participants.EventParticipant
import theme.LocalAppTypography

val RankingContent: @Composable () -> Unit = {
    Column {
        Text(
            "Ranking",
            Modifier.padding(16.dp),
            MaterialTheme.colors.onSurface,
            style = LocalAppTypography.current.title.copy(fontWeight = J1.s_2.i),
        )
        // Padding on an empty Spacer applies to both sides, so this gap is 8 dp tall.
        Spacer(Modifier.padding(4.dp))
        Text(
            "Overall position",
            Modifier.padding(horizontal = 16.dp),
            MaterialTheme.colors.onSurface,
            style = LocalAppTypography.current.subtitle,
        )
        // For the same reason, this gap is 32 dp tall.
        Spacer(Modifier.padding(16.dp))
        EventParticipant(
            participant = ParticipantPreview.participant,
            emptyText = "N/A",
            onClick = {},
        )
    }
}
