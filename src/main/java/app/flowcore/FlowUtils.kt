package app.flowcore

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow helpers the operators share. */
object FlowUtils {
    /**
     * Collects [flow] into [collector] and returns the upstream's failure, or null when it completes.
     * Failures thrown downstream (by the collector) and cancellation are rethrown, not caught, as
     * kotlinx's catch operator does.
     */
    suspend fun catchFailure(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
        var downstream: Throwable? = null
        try {
            flow.collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    downstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            if (e === downstream || e is CancellationException) throw e
            return e
        }
        return null
    }
}
