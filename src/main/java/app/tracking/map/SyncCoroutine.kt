package app.tracking.map

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Puts the participants of [data] on the map: each one with both a live passing and a GPS ping
 * gets a marker at its latest ping, labelled with its latest passing; the others' markers go.
 */
class SyncCoroutine(
    private val data: TrackingData,
    private val viewModel: TrackingViewModel,
    private val context: Context,
    continuation: Any?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The launched block: runs [sync] in the launching coroutine. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { sync() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun sync() {
        // Latest passing and latest ping per participant; ties keep the first.
        val passings = data.passings.groupBy { it.participant.id }.mapValues { (_, group) -> group.maxBy { it.passingTime } }
        val pings = data.gpsPings.groupBy { it.participant.id }.mapValues { (_, group) -> group.maxBy { it.timestamp } }
        // A participant no longer in the data (unfollowed, another race) leaves the map.
        viewModel.markers.value = viewModel.markers.value.filterKeys { it in passings.keys && it in pings.keys }
        passings.keys.intersect(pings.keys).forEach {
            val marker = viewModel.markerManager.createMarker(context, passings.getValue(it), pings.getValue(it))
            // A draw still pending for the same participant is replaced.
            viewModel.markerManager.jobs.remove(marker.id)?.cancel()
            viewModel.markerManager.jobs[marker.id] = viewModel.viewModelScope.launch { viewModel.showMarker(marker) }
        }
    }
}
