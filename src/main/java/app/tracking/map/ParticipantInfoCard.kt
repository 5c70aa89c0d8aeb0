/*
 * Draws one participant's card as a stateless composable. A header row puts a circular progress
 * ring around a 44 dp avatar, with a status badge in its corner, beside the name, progress text
 * and subtitle. A separator and an expandable details section follow. The header reads only the
 * display values passed in. The race state, participant, race type, highlight, ranking, my-run,
 * state and summary arguments are not read here; they go unchanged to ParticipantCardDetails
 * inside ExpandableContent, which also receives expanded.
 */
package app.tracking.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import app.list.model.RaceType
import app.ui.components.ExpandableContent
import app.ui.components.Separator
import app.ui.widgets.StatusBadge

@Composable
fun ParticipantInfoCard(
    expanded: Boolean,
    progress: Float,
    progressColor: Color,
    statusTextRes: Int,
    statusColor: Color,
    avatarUrl: String?,
    initials: String,
    subtitle: String,
    name: String,
    progressText: String,
    raceState: RaceState,
    participant: Participant,
    raceType: RaceType,
    highlightColor: Color,
    showRanking: Boolean,
    rankingText: String,
    isMyRun: Boolean,
    stateText: String,
    summaryText: String
) {
    Column {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.BottomEnd) {
                // Progress is passed straight to the determinate indicator, which draws a fraction
                // from 0 to 1, so the caller must scale it to that range.
                CircularProgressIndicator(
                    progress = progress,
                    modifier = Modifier.size(54.dp),
                    color = progressColor,
                    strokeWidth = 2.dp,
                    backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                )
                // The 44 dp avatar sits centred in the 54 dp ring, leaving 5 dp per side: 2 dp of
                // stroke and a 3 dp gap. A 22 dp corner radius is half of 44, so the clip is a
                // full circle and also cuts the rectangular background.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(44.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f), RectangleShape)
                ) {
                    // A null URL falls back to the initials text; any non-null URL goes to
                    // AsyncImage.
                    if (avatarUrl != null) {
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = null,
                            contentScale = androidx.compose.ui.layout.ContentScale.Crop
                        )
                    } else {
                        Text(
                            text = initials,
                            modifier = Modifier.align(Alignment.Center),
                            style = MaterialTheme.typography.h4
                        )
                    }
                }
                // The badge is the last child of the Box, so it draws over both the ring and the
                // avatar.
                StatusBadge(Modifier.align(Alignment.BottomEnd), statusTextRes, statusColor)
            }
            // Padding on an empty Spacer gives it 12 dp on each side, so it takes up 24 dp of
            // width between the avatar block and the text.
            Spacer(modifier = Modifier.padding(12.dp))
            // Weight 1f gives the text column all the row width left after the 54 dp ring block
            // and the spacer.
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    // Only the name is weighted, so the progress text keeps its natural width at
                    // the right edge and a long name is squeezed instead.
                    Text(text = name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.h4)
                    Text(text = progressText, style = MaterialTheme.typography.subtitle1)
                }
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
        Separator(color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f))
        // ExpandableContent receives the expanded flag together with the details content it wraps.
        ExpandableContent(expanded) {
            ParticipantCardDetails(
                raceState,
                participant,
                raceType,
                highlightColor,
                showRanking,
                rankingText,
                isMyRun,
                stateText,
                summaryText
            )
        }
    }
}
