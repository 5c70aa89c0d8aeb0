package app.click

import app.list.model.LivePassingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import nu.veldezo.event_core.data.model.SportSplits

/** A participant's splits per sport as the stored row changes (kind 1: none while no row is stored). */
class SplitsFlow(private val source: Flow<LivePassingEntity?>, private val kind: Int) : Flow<List<SportSplits>> {
    override suspend fun collect(collector: FlowCollector<List<SportSplits>>) {
        source.map { it?.splits.orEmpty() }.collect(collector)
    }
}
