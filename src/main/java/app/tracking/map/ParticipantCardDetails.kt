package app.tracking.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.list.model.ParticipantFilter
import app.list.model.RaceType
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState

/**
 * The participant card's folded-out part: the status row, with the live status for a race timed by
 * GPS ([isMyRun]), else the ranking and the share of the race covered.
 */
@Composable
internal fun ParticipantCardDetails(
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
    ParticipantStatusContent(
        showFlag = isMyRun,
        raceState = raceState,
        participant = participant,
        displayState = ParticipantFilter.of(participant),
        secondsLeft = 0L,
        enabled = participant.state != ParticipantState.PAUSED,
        label = stateText,
        showText = showRanking,
        text = rankingText,
        title = summaryText
    )
}
