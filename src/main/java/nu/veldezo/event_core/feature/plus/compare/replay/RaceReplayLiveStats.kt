package nu.veldezo.event_core.feature.plus.compare.replay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.replay.ReplayGraphContent
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compare.CompareViewModel
import app.replay.ReplayViewModel
import java.time.Duration
import durations.durationToPaceString

/**
 * The replay's live statistics under the map: the replay time and, for each shown participant,
 * the race time and speed of their latest passing. The entry whose tag (participant id) is picked
 * on the full-screen replay, else [initialTag], is in bold.
 */
@Composable
fun RaceReplayLiveStats(compareViewModel: CompareViewModel, replayViewModel: ReplayViewModel, initialTag: String?) {
    val time = replayViewModel.progress.observeAsState(Duration.ZERO).value
    val passings = replayViewModel.timeline.observeAsState(emptyList()).value
    val tag = compareViewModel.selectedTag.collectAsState().value ?: initialTag
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = durationToPaceString(time, alwaysShowHours = true),
            style = MaterialTheme.typography.titleMedium,
        )
        passings.forEach { passing ->
            val passed = passing.time
            Text(
                text = "%s  %.1f km/h".format(durationToPaceString(passed, alwaysShowHours = true), passing.speed * 3.6),
                fontWeight = if (passing.participantId.toString() == tag) FontWeight.Bold else FontWeight.Normal,
            )
        }
        val rows = replayViewModel.splitRows.collectAsState().value
        RaceReplayGraph(
            replayViewModel.markerHistory, rows, replayViewModel.lineGraphOptions.collectAsState().value,
            replayViewModel.highlightedSplitState.collectAsState().value?.toDouble(), rows,
            { replayViewModel.updateLineGraphSelectedOption(it as Int) }, { replayViewModel.onMarkerIndexUpdate(it as Double?) },
        )
    }
}

/**
 * The replay's line graph in its card: the option picker, the graph of the compared participants'
 * splits ([participantsData]) and their legend ([athletesParticipantData]); empty while none has splits.
 */
@Composable
fun RaceReplayGraph(
    modelProducer: CartesianChartModelProducer,
    participantsData: List<Any?>,
    selectedLineGraphOption: RaceReplayLineGraphOptions,
    lapMarkerValue: Double?,
    athletesParticipantData: List<Any?>,
    updateLineGraphSelectedOption: (Any?) -> Unit,
    onMarkerIndexUpdate: (Any?) -> Unit,
) {
    Card(shape = RoundedCornerShape(12), backgroundColor = Color(0xFF253858)) {
        ReplayGraphContent(participantsData, updateLineGraphSelectedOption, modelProducer, selectedLineGraphOption, lapMarkerValue,
            onMarkerIndexUpdate, athletesParticipantData).invoke(currentComposer, 0)
    }
}
