package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * A view model's flow built on [upstream]: kind 1 passes on the values that are there (not null),
 * each change once; any other kind passes every value on.
 */
class MappedFlow(
    private val kind: Int,
    private val upstream: Flow<Any?>,
    @Suppress("unused") private val owner: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> upstream.filterNotNull().distinctUntilChanged().collect(collector)
            else -> upstream.collect(collector)
        }
    }
}
