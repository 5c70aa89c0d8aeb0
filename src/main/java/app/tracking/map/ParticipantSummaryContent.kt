/*
 * Turns a participant and its progress into the strings, colors and flags that ParticipantRow
 * draws, so the row receives display values rather than model logic. Ranking text and visibility
 * arrive as State objects. Reading them with value here makes this composable recompose when they
 * change. Colors come from EventState, and texts come from the progressInfo formatters and string
 * resources resolved through context.
 */
package app.tracking.map

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.global.Feature
import event.state.EventState
import app.list.model.ActiveTrackingStatus
import app.list.model.ParticipantProgress
import app.list.model.RaceTypeKind
import app.list.model.TrackingStatus
import app.ui.components.ParticipantRow

@Composable
fun ParticipantSummaryContent(
    participant: Participant,
    showDistance: Boolean,
    progressInfo: ParticipantProgress,
    context: Context,
    distance: Double,
    trackingStatus: TrackingStatus,
    onParticipantClick: (Participant) -> Unit,
    highlightColor: Color,
    rankingText: State<String>,
    rankingVisible: State<Boolean>
) {
    val initials = participant.initials()
    val name = participant.fullName()
    // With showDistance, formatPrimary gets the distance only when it is positive. For example,
    // 0.0 or -3.5 is passed as null, while 1200.0 is passed through.
    val progressText = if (showDistance) {
        progressInfo.formatPrimary(context, distance.takeIf { it > 0.0 })
    } else {
        progressInfo.formatSecondary()
    }
    val subtitle = Participant.info(participant)
    val avatarUrl = participant.profile?.avatarUrl
    val ranking = rankingText.value
    val isRankingVisible = rankingVisible.value
    val progress = progressInfo.progress()
    val progressColor = Color(EventState.primaryColor())
    val rankingsEnabled = Feature.RANKINGS.isEnabled()
    val raceType = participant.raceType()
    // The when has no else, so it must cover every state. Stopped, paused or never-started states
    // show nothing. Running states show race_status_during, and finished states show
    // race_status_after, each filled with the secondary progress text.
    val stateText = when (progressInfo.participant.state) {
        ParticipantState.BEFORE,
        ParticipantState.PAUSED,
        ParticipantState.DID_NOT_FINISH,
        ParticipantState.DISQUALIFIED,
        ParticipantState.DID_NOT_START -> ""
        ParticipantState.DURING,
        ParticipantState.RESUMED -> context.getString(R.string.race_status_during, progressInfo.formatSecondary())
        ParticipantState.AFTER,
        ParticipantState.FINISHED -> context.getString(R.string.race_status_after, progressInfo.formatSecondary())
    }
    val summaryText = progressInfo.description(context)
    val statusTextRes = trackingStatus.textRes
    // Only an exact match with ActiveTrackingStatus gets the accent color; every other status uses
    // the primary color.
    val statusColor = if (trackingStatus == ActiveTrackingStatus) {
        Color(EventState.accentColor())
    } else {
        Color(EventState.primaryColor())
    }
    val raceState = participant.state.getRaceState()
    val isMyRun = participant.raceType() == RaceTypeKind
    // Keyed on the callback and the participant, so a new click lambda is built only when either
    // of them changes.
    val onClick = remember(onParticipantClick, participant) { { onParticipantClick(participant) } }
    // Arguments are positional, and many share the String or Color type. A swapped order would
    // still compile but show the wrong values.
    ParticipantRow(
        onClick,
        name,
        initials,
        progressText,
        subtitle,
        avatarUrl,
        ranking,
        isRankingVisible,
        progress,
        progressColor,
        rankingsEnabled,
        raceType,
        stateText,
        summaryText,
        statusTextRes,
        statusColor,
        highlightColor,
        raceState,
        participant,
        isMyRun
    )
}
