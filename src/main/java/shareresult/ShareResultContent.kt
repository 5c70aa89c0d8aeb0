/*
 * Draws the shareable result card as a composable function. The card shows the event's name and
 * the participant's name, then, if a finish time is known, that time and optionally the time
 * taken. The column's drawing goes into the capturer's graphics layer and is then drawn from that
 * layer, so what appears on screen is also held in the layer for capturing.
 */
package shareresult

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp
import capture.ShareImageCapturer
import java.time.Duration
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import runtime.emit

/**
 * The result card to share: the event, the participant and the finish (time of day, and the time
 * taken when [showDuration]); drawn through the capturer's layer so it can be captured.
 */
class ShareResultContent(
    private val capturer: ShareImageCapturer,
    private val participant: Participant,
    private val showDuration: Boolean,
    private val uiState: Any?,
    private val event: Event,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        val layer = capturer.graphicsLayer
        Column(
            Modifier.fillMaxWidth()
                .drawWithContent {
                    // record only stores the content in the layer. Without the drawLayer call
                    // after it, nothing would appear on screen.
                    layer.record { this@drawWithContent.drawContent() }
                    drawLayer(layer)
                }
                .padding(24.dp)
        ) {
            Text(event.name, style = MaterialTheme.typography.titleLarge)
            Text(participant.firstName + " " + participant.lastName, style = MaterialTheme.typography.titleMedium)
            val finish = participant.finishTime
            if (finish != null) {
                // Formats the finish as a 24-hour time of day, for example 14:05:09.
                Text(finish.format(DateTimeFormatter.ofPattern("HH:mm:ss")), style = MaterialTheme.typography.displaySmall)
                if (showDuration) {
                    // The time taken is the span from start to finish. Hours are not capped at 24,
                    // so a 25-hour span prints as 25:00:00. A start of 09:00:00 and a finish of
                    // 12:34:05 print as 3:34:05, with hours unpadded.
                    val taken = Duration.between(participant.startTime, finish)
                    Text(
                        String.format("%d:%02d:%02d", taken.toHours(), taken.toMinutesPart(), taken.toSecondsPart()),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
