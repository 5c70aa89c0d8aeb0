/*
 * Collects three flows from the favourites view model: state, graph data and message. It takes the
 * comparison colours from the state holder and turns the followed participants into coloured rows.
 * The rows feed the list at the top. When the user has the subscription, the same rows label and
 * colour the finish time bars.
 */
package nu.veldezo.event_core.feature.plus.compare.tracx

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compare.ComposeStateHolder
import app.compare3.CompareToMyFavouritesUiState
import app.compare3.CompareToMyFavouritesViewModel
import app.compare3.ParticipantWithSplits
import app.list.model.BarGraphData
import app.tracx.ComparedParticipants
import app.tracxargs.CompareToTracxFragmentArgs
import helpers.SharedDependencies
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant

/**
 * The paid comparison with the user's favourites: the compared participant ([args]) and the
 * followed participants of the race, each in its comparison colour (the compared one in the
 * first), the bars of their finish times and the view model's message. Without the paid features
 * the note of what they give shows instead of the bars.
 */
@Composable
fun CompareToTracxContent(
    tracxViewModel: CompareToMyFavouritesViewModel,
    compareViewModel: ComposeStateHolder,
    args: CompareToTracxFragmentArgs,
    dependencies: SharedDependencies,
    modifier: Modifier = Modifier,
) {
    val uiState by tracxViewModel.uiState.collectAsState()
    val graphData by tracxViewModel.graphData.collectAsState()
    val message by tracxViewModel.message.collectAsState()
    // Null when no back dispatcher owner is provided, and the list's back action then does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val colors = compareViewModel.composeStates
    // A state of any other type gives no rows; items that are neither a ParticipantWithSplits nor
    // a Participant are dropped, and a bare Participant gets no splits. The descending sort on a
    // boolean puts the compared participant first and keeps the others in order, since the sort is
    // stable. Colours cycle by index: with 3 colours the fifth row (index 4) gets colors[1]. The
    // modulo throws if colors is empty while any row exists.
    val rows = (uiState as? CompareToMyFavouritesUiState)?.followedParticipants.orEmpty()
        .mapNotNull { item ->
            when (item) {
                is ParticipantWithSplits -> item.participant to item.splits
                is Participant -> item to emptyList<Any?>()
                else -> null
            }
        }
        .sortedByDescending { (participant, _) -> participant.id == args.participantId }
        .mapIndexed { index, (participant, splits) -> ParticipantWithSplits(colors[index % colors.size], splits, participant) }

    Column(modifier) {
        // The weighted box takes the height left over, so the bars or note and the message stay
        // visible below the list.
        Box(Modifier.weight(1f)) {
            ComparedParticipants(onBack = { backDispatcher?.onBackPressed() }, items = rows)
        }
        if (dependencies.appHelpers.hasPlusSubscription()) {
            // Graph data of any other type is replaced by a default BarGraphData.
            FinishTimeBars(graphData as? BarGraphData ?: BarGraphData(), rows)
        } else {
            Text(
                stringResource(R.string.plus_learn_more_page_favourites),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(16.dp),
            )
        }
        (message as? String)?.let {
            // Only a message that is a String is shown.
            Text(it, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(16.dp))
        }
    }
}

/** One bar per finish time (minutes), as long as its share of the longest, in the row's colour. */
@Composable
private fun FinishTimeBars(graph: BarGraphData, rows: List<ParticipantWithSplits>) {
    // Primary points come before secondary ones; each point's x picks the row that labels and
    // colours it.
    val points = graph.primaryPoints + graph.secondaryPoints
    // Returning here draws nothing when there are no points.
    val longest = points.maxOfOrNull { it.y } ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        points.forEach { point ->
            val row = rows.getOrNull(point.x.toInt())
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // An x with no matching row gives a blank label and the theme's primary colour.
                Text(row?.participant?.initials.orEmpty(), modifier = Modifier.width(40.dp))
                Box(Modifier.weight(1f)) {
                    // The width is the point's share of the longest: y 200 of 250 gives 0.8. The
                    // lower clamp of 0.01 keeps a zero time visible as a sliver.
                    Box(
                        Modifier
                            .fillMaxWidth((point.y / longest).toFloat().coerceIn(0.01f, 1f))
                            .height(12.dp)
                            .background(row?.let { Color(it.color) } ?: MaterialTheme.colorScheme.primary),
                    )
                }
                Spacer(Modifier.width(8.dp))
                // Rounded to whole minutes, so 212.6 shows as 213′.
                Text("%.0f′".format(point.y), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
