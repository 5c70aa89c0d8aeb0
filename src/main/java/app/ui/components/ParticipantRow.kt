/*
 * Renders one tappable card per participant and hands its display values straight to
 * ParticipantInfoCard. It adds only the fold state and two derived values. Each tap both flips the
 * fold state and calls the caller's onClick.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.list.model.RaceType
import app.tracking.map.ParticipantInfoCard
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/**
 * A followed participant's card on the tracking map: a tap selects the participant ([onClick]) and
 * folds the card's details out or in. [progress] is the share of the race covered, 0 to 100.
 */
@Composable
fun ParticipantRow(
    onClick: () -> Unit,
    name: String,
    initials: String,
    progressText: String,
    subtitle: String,
    avatarUrl: String?,
    ranking: String,
    isRankingVisible: Boolean,
    progress: Int,
    progressColor: Color,
    rankingsEnabled: Boolean,
    raceType: RaceType,
    stateText: String,
    summaryText: String,
    statusTextRes: Int,
    statusColor: Color,
    highlightColor: Color,
    raceState: RaceState,
    participant: Participant,
    isMyRun: Boolean
) {
    // The state is keyed by participant.id, so it survives recomposition and saved-state restore.
    // A different participant in this slot starts folded instead of taking over the previous one's
    // state.
    var expanded by rememberSaveable(participant.id) { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                // The fold state flips locally first, and onClick is called after it on every tap.
                expanded = !expanded
                onClick()
            }
    ) {
        // The arguments are positional, so their order must match ParticipantInfoCard's parameter
        // list. A progress of 0–100 becomes a 0–1 fraction (45 gives 0.45). The ranking is passed
        // as visible only when rankings are enabled and this ranking is visible.
        ParticipantInfoCard(
            expanded, progress / 100f, progressColor, statusTextRes, statusColor, avatarUrl, initials, subtitle, name,
            progressText, raceState, participant, raceType, highlightColor, rankingsEnabled && isRankingVisible, ranking,
            isMyRun, stateText, summaryText
        )
    }
}
