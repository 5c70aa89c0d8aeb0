/*
 * Builds the result overlay card on each composition. It derives display strings from participant,
 * event and overlayInfo, falling back to "NA" or "00:00:00" when data is missing. It then passes
 * those strings, the overlay colours and a modifier built with captureState to y0_2.c.
 */
package app.callbacks

import androidx.datastore.preferences.protobuf.y0_2
import capture.CaptureController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.ui.Modifier
import durationformat.DurationFormatter
import java.time.Duration
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant

class OverlayRowContent(
    val captureState: CaptureController,
    val participant: Participant,
    val showHours: Boolean,
    val overlayInfo: OverlayInfo,
    val event: Event,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        o: Any?,
        o1: Any?,
    ): Any? {
        val composer = o as Composer
        // The body runs unless the low two bits of the second argument equal 2 and the composer is
        // skipping; in that case skipToGroupEnd keeps the previous output.
        if (((o1 as Number).toInt() and 3) != 2 || !(composer as ComposerImpl).skipping) {
            val overlayCardBorderRadius: Float = 32f
            val container = dev.shreyaspatil.capturable.a.a(
                androidx.compose.foundation.layout.a.n(
                    Modifier,
                    overlayCardBorderRadius,
                    0.0f,
                    2,
                ),
                captureState,
            )
            val participant: Participant = participant
            // The race name fills the bib slot, so a participant without a race shows "NA".
            val participantBib: String = participant.race?.name ?: "NA"
            val participantName: String = participant.fullName()
            // Durations that are negative or longer than 1000 hours are shown as zero.
            val raceTime: String = participant.finishedAt?.let { finishedAt ->
                val duration = Duration.between(participant.startedAt, finishedAt)
                // For example, a start at 09:00:00 and a finish at 12:30:15 give 3 h 30 min 15 s,
                // formatted according to showHours. A missing finish time also shows "00:00:00".
                if (!duration.isNegative && duration.toHours() <= 1000L) {
                    DurationFormatter.format(duration, showHours, true, null, 20)
                } else {
                    "00:00:00"
                }
            } ?: "00:00:00"

            val distanceInKm: String = overlayInfo.distance
            val eventName: String = event.name ?: "NA"
            val raceName: String = event.raceName ?: "NA"
            val backgroundColor = overlayInfo.backgroundColor
            val textColor = overlayInfo.textColor
            val timeColor = overlayInfo.timeColor
            y0_2.c(
                container,
                participantBib,
                participantName,
                raceTime,
                distanceInKm,
                raceName,
                eventName,
                backgroundColor,
                textColor,
                timeColor,
                composer,
                0,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
