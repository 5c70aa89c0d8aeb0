package app.click

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentContainerView
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

/** The sheet's container of the race phase page. */
internal val FragmentParticipantDetailBottomSheetBinding.fragmentContainer: FragmentContainerView
    get() = participantDetailBottomSheetContent

/**
 * The participant's status line in the sheet once the race is under way: on the course with the
 * time so far, finished with the time, or out of the race.
 */
@Composable
fun ParticipantRaceStatus(fragment: ParticipantDetailBottomSheetFragment, raceState: RaceState) {
    val participant = fragment.viewModel.participant.observeAsState().value ?: return
    val text = when {
        raceState == RaceState.DURING -> stringResource(R.string.participant_status_during, participant.formattedTime())
        participant.state == ParticipantState.FINISHED || participant.state == ParticipantState.AFTER -> stringResource(R.string.participant_status_finished, participant.formattedTime())
        participant.state == ParticipantState.DID_NOT_START -> stringResource(R.string.participant_detail_dns)
        participant.state == ParticipantState.DID_NOT_FINISH -> stringResource(R.string.participant_detail_dnf)
        else -> stringResource(R.string.participant_status_out)
    }
    Text(text = text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(vertical = 8.dp))
}
