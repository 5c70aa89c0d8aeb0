package collectors

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the values of an inner flow on to [downstream], picked by [kind]: 7 passes the query's
 * rows (the followed participants found) on as they are.
 */
class MultiCaseCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            7 -> downstream.emit(value)
            else -> throw IllegalArgumentException("no collector $kind")
        }
    }
}
