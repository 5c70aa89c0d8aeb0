package O0

import android.app.Application
import app.compare3.CompareToMyFavouritesUiState
import app.compare3.CompareToMyFavouritesViewModel
import app.list.model.BarGraphData
import app.list.model.GraphPoint
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant

/**
 * The favourites comparison's graph loader: each time the screen's state changes, the finish
 * times (in minutes) of the compared participant (the first of the state's list) and of the
 * followed participants become the bars of the view model's graph. Participants without a finish
 * time get no bar. [application] is the one the view model was made with.
 */
@Suppress("UNUSED_PARAMETER")
class LoadTask(
    private val viewModel: CompareToMyFavouritesViewModel,
    private val application: Application,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.collect { state ->
            val participants = (state as? CompareToMyFavouritesUiState)?.followedParticipants.orEmpty()
                .filterIsInstance<Participant>()
            val points = participants.mapIndexedNotNull { index, participant ->
                finishMinutes(participant)?.let { GraphPoint(index.toDouble(), it) }
            }
            val graph = BarGraphData(points.take(1).filter { it.x == 0.0 }, points.filter { it.x != 0.0 })
            viewModel.graphDataState.value = graph
        }
    }

    private fun finishMinutes(participant: Participant): Double? {
        val finish = participant.finishTime ?: return null
        val seconds = Duration.between(participant.rankingStart ?: participant.start, finish).seconds
        return if (seconds < 0) null else seconds / 60.0
    }
}
