/*
 * Draws a 40 dp status bar for a participant, tinted by a color chosen from race state, role and
 * filter. With the flag shown and a known role, the bar shows an animated status icon and a status
 * line. Otherwise it shows two texts that dim. One color drives the background at 30% alpha, the
 * icon and the status text.
 */
package app.tracking.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.list.model.ActiveFilter
import app.list.model.ParticipantFilter
import app.list.model.ParticipantRole
import app.list.model.ScheduledFilter
import app.tracking.status.StatusIcon
import app.ui.animation.AnimatedIndicator
import util.TimeFormatter.formatTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

@Composable
internal fun ParticipantStatusContent(
    showFlag: Boolean,
    raceState: RaceState,
    participant: Participant,
    displayState: ParticipantFilter,
    secondsLeft: Long,
    enabled: Boolean,
    label: String,
    showText: Boolean,
    text: String,
    title: String
) {
    // A real tint needs all three conditions: flag shown, race DURING and a known role. Any other
    // case falls back to onSurface at 12% alpha.
    val color = if (showFlag && raceState == RaceState.DURING && participant.role != ParticipantRole.Unknown) {
        colorResource(
            if (displayState == ActiveFilter && secondsLeft > 15L) {
                // The active filter with more than 15 s left splits at one minute: 40 s picks the
                // first resource and 90 s the second. At 15 s or less, the filter's own color is
                // used.
                if (secondsLeft < 60L) 2131099881 else 2131099879
            } else {
                displayState.colorRes
            }
        )
    } else {
        MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color.copy(alpha = 0.3f), RectangleShape)
            .padding(start = 28.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This branch does not check race state, so outside DURING the icon and label still show,
        // but with the faint tint.
        if (showFlag && participant.role != ParticipantRole.Unknown) {
            AnimatedIndicator(isPaused = !enabled) {
                StatusIcon(color, displayState)
            }
            // Scheduled participants show their expected time instead of the label
            val statusText = if (displayState is ScheduledFilter) {
                val expectedTime = participant.expectedTime
                // A missing expected time still yields the string, with an empty argument.
                stringResource(2132017602, if (expectedTime != null) formatTime(expectedTime) else "")
            } else {
                label
            }
            Text(text = statusText, color = color, style = MaterialTheme.typography.subtitle1)
        } else {
            // Both texts drop to half opacity once 60 or more seconds remain; text is blank when
            // showText is false.
            Text(
                text = if (showText) text else "",
                modifier = Modifier.alpha(if (secondsLeft >= 60L) 0.5f else 1.0f),
                style = MaterialTheme.typography.h5
            )
            Text(
                text = title,
                modifier = Modifier.alpha(if (secondsLeft >= 60L) 0.5f else 1.0f),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
