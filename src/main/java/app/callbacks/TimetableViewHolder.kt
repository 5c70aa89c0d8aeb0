package app.callbacks

import app.list.model.AutoRefreshController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import nu.veldezo.event_core.data.model.Timeline

/** The sponsor and partner lists of the event's timeline as it changes (kind 0; none without a timeline). */
class TimetableViewHolder(private val source: Flow<Timeline?>, private val kind: Int) : Flow<List<AutoRefreshController>> {
    override suspend fun collect(collector: FlowCollector<List<AutoRefreshController>>) {
        source.map { timeline -> timeline?.updates.orEmpty().filterIsInstance<AutoRefreshController>() }.collect(collector)
    }
}
