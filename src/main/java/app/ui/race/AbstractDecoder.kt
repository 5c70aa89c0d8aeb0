package app.ui.race

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.list.model.ActiveTrackingStatus
import app.list.model.TimingTrackingStatus
import app.race.ProgressPacer
import app.tracking.map.ParticipantSummaryContent
import event.state.EventState
import nu.veldezo.event_core.data.model.Participant

/** Composables of the tracking map's participant pager. */
object AbstractDecoder {
    /**
     * One followed participant's card: its progress by distance (by time while [isWaiting] before
     * the start), [distanceFromStart] the timing point it was last seen at, its place as ranking.
     */
    @Composable
    fun showParticipantItem(participant: Participant, isWaiting: Boolean, distanceFromStart: Double, onClick: () -> Any?) {
        val position = participant.currentPosition
        ParticipantSummaryContent(
            participant = participant,
            showDistance = !isWaiting,
            progressInfo = ProgressPacer(participant, null),
            context = LocalContext.current,
            distance = distanceFromStart,
            trackingStatus = if (participant.gpsEnabled == true) ActiveTrackingStatus else TimingTrackingStatus,
            onParticipantClick = { onClick() },
            highlightColor = Color(EventState.accentColor()),
            rankingText = rememberUpdatedState(position?.let { "#$it" }.orEmpty()),
            rankingVisible = rememberUpdatedState(position != null)
        )
    }
}
