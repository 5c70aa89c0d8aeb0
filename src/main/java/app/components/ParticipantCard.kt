/*
 * Draws one participant row in Compose from texts, colours and flags the caller has already
 * prepared. The row only joins the start number and town, chooses whether the time is bold and
 * turns progress into a fraction. The top row always shows. The progress bar appears only while
 * the race state is DURING, and the label row beneath it only when the row is also expanded.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.list.model.FinishingStatus
import app.list.model.ParticipantLiveStatus
import coil3.compose.AsyncImage
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/**
 * A participant's row in the participant lists: picture (or the state icon), name, start number
 * and town, the time on the right; during the race a progress bar in [progressColor] and, when
 * [expanded], the progress texts and the minutes on course ([displayMode]). A row about to finish
 * ([isInFinishingTimeFrame]) shows its time in bold. A tap runs [onClick].
 */
@Composable
fun ParticipantCard(
    onClick: () -> Unit,
    name: String,
    bib: String,
    city: String,
    image: String?,
    time: String,
    expanded: Boolean,
    progress: Int,
    progressColor: Color,
    status: ParticipantLiveStatus,
    progressLabel: String,
    description: String,
    iconRes: Int,
    timeColor: Color,
    displayMode: Long,
    participant: Participant,
    raceState: RaceState,
    isInFinishingTimeFrame: Boolean,
) {
    // The whole row, its padding included, is the tap target, because clickable comes before
    // padding in the modifier chain.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null image falls back to the icon resource tinted with the progress colour, so
            // that colour shows even without a picture.
            if (image != null) {
                AsyncImage(
                    model = image,
                    contentDescription = name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                )
            } else {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = participant.fullName(),
                    tint = progressColor,
                    modifier = Modifier.size(40.dp),
                )
            }
            Spacer(Modifier.width(12.dp))
            // The weight gives the name column the space left between the picture and the time, so
            // a long name is cut with an ellipsis instead of pushing the time off.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = name,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Empty parts are dropped before joining. Bib "12" and town "Town" give "#12 ·
                // Town", a bib alone gives "#12", and if both are empty the text is "" and its
                // line is skipped.
                val info = listOf(bib.takeIf { it.isNotEmpty() }?.let { "#$it" }, city.takeIf { it.isNotEmpty() })
                    .filterNotNull()
                    .joinToString(" · ")
                if (info.isNotEmpty()) {
                    Text(text = info, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                }
            }
            if (time.isNotEmpty()) {
                // The time is bold when the row is in its finishing time frame or its status is
                // FinishingStatus, and normal otherwise.
                Text(
                    text = time,
                    color = timeColor,
                    fontWeight = if (isInFinishingTimeFrame || status == FinishingStatus) FontWeight.Bold else FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        if (raceState == RaceState.DURING) {
            LinearProgressIndicator(
                progress = { progress / 100f },
                color = progressColor,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            )
            if (expanded) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(text = progressLabel, style = MaterialTheme.typography.bodySmall)
                    // A positive displayMode is appended as minutes, so description "Split 3" with
                    // 12 gives "Split 3 · 12 min"; zero or less shows the description alone.
                    Text(
                        text = if (displayMode > 0) "$description · $displayMode min" else description,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
