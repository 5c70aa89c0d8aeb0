package app.tracking

import app.tracking.map.TrackingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * What a live map draws, from [upstream]: kind 4 leaves out the moments with nothing to draw
 * (null, while the map is hidden) and repeats of the same data; any other kind passes every
 * value that is there.
 */
class TrackingDataFlow(
    private val upstream: Flow<TrackingData?>,
    private val kind: Int,
) : Flow<TrackingData> {
    override suspend fun collect(collector: FlowCollector<TrackingData>) {
        when (kind) {
            4 -> upstream.filterNotNull().distinctUntilChanged().collect(collector)
            else -> upstream.filterNotNull().collect(collector)
        }
    }
}
