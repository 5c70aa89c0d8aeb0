/*
 * Compose sections for the participant detail, both reading the view model's participantState
 * LiveData. Each section draws nothing while that LiveData has no value, and it appears once a
 * value is observed. ResultDetailMedalsContent also waits for the finished flag and then shows the
 * best podium place. Placements lists whichever positions are known.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.click.ParticipantDetailViewModel
import nu.veldezo.event_core.R

/** A podium place (1 to 3) overall or in the gender ranking, once the participant has finished. */
@Composable
fun ResultDetailMedalsContent(viewModel: ParticipantDetailViewModel) {
    val state = viewModel.participantState.observeAsState().value ?: return
    if (!state.finished) return
    val positions = state.participant.positions
    // Keeps only places 1 to 3 and takes the lowest. Example: overall 5 and gender 2 give [5, 2],
    // which filters to [2], so the place-2 medal shows. Overall 7 with no gender place leaves an
    // empty list, and nothing is drawn.
    val podium = listOfNotNull(positions.overall, positions.gender).filter { it in 1..3 }.minOrNull() ?: return
    val medal = when (podium) {
        1 -> "\uD83E\uDD47"
        2 -> "\uD83E\uDD48"
        else -> "\uD83E\uDD49"
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = medal, style = MaterialTheme.typography.headlineMedium)
        Text(text = stringResource(R.string.participant_detail_medal), style = MaterialTheme.typography.titleMedium)
    }
}

/** The participant's places: overall and in the gender ranking, where known. */
@Composable
fun Placements(viewModel: ParticipantDetailViewModel) {
    val state = viewModel.participantState.observeAsState().value ?: return
    val positions = state.participant.positions
    // With neither place known, the whole section is skipped so that no title stands alone. With
    // overall 12 and no gender place, only the overall column shows.
    if (positions.overall == null && positions.gender == null) return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.participant_detail_placements), style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp), modifier = Modifier.padding(top = 8.dp)) {
            positions.overall?.let { Placement(stringResource(R.string.participant_detail_overall), it) }
            positions.gender?.let { Placement(stringResource(R.string.participant_detail_gender), it) }
        }
    }
}

@Composable
private fun Placement(label: String, position: Int) {
    Column {
        Text(text = position.toString(), style = MaterialTheme.typography.headlineSmall)
        Text(text = label, style = MaterialTheme.typography.bodySmall)
    }
}
