/*
 * Holds a snapshot of the replay screen's values. When invoked as a composable body, it emits one
 * column: a progress bar, a graph label, the selected participant names and then the selectable
 * ones. Each part is skipped while its value is null, so the column grows as values load.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayFragment
import nu.veldezo.event_core.feature.plus.compare.replay.RaceReplayLineGraphOptions
import runtime.emit

/**
 * The race replay: how far the replay has run, the graph shown (speed or pace) and the compared
 * participants, then the ones that can still be added. Values not loaded yet are left out.
 */
class RaceReplayContent(
    private val fragment: RaceReplayFragment,
    private val selectedParticipants: List<*>?,
    private val lineGraphOptions: RaceReplayLineGraphOptions?,
    private val scrollProgress: Double?,
    private val selectableParticipants: List<*>?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (scrollProgress != null) {
                // The progress is given as a lambda and clamped to 0..1, so 1.3 shows a full bar
                // and -0.2 an empty one.
                LinearProgressIndicator(
                    progress = { scrollProgress.toFloat().coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The label comes from the options' stringRes, so each graph option carries its own
            // text.
            if (lineGraphOptions != null) {
                Text(stringResource(lineGraphOptions.stringRes), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
            }
            // Each selected participant gets a Row in the larger body style. The selectable ones
            // below use a smaller style and tighter padding.
            selectedParticipants?.forEach { participant ->
                Row(Modifier.padding(vertical = 4.dp)) {
                    Text(nameOf(participant), style = MaterialTheme.typography.bodyLarge)
                }
            }
            selectableParticipants?.forEach { participant ->
                Text(nameOf(participant), Modifier.padding(vertical = 2.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    /**
     * A Participant shows first and last name joined by a space. Any other entry falls back to
     * toString(), so a null entry shows "null".
     */
    private fun nameOf(participant: Any?): String = when (participant) {
        is Participant -> participant.firstName + " " + participant.lastName
        else -> participant.toString()
    }
}
