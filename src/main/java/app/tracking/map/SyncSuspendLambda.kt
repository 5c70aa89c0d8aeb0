package app.tracking.map

import app.flow.FlowBuilder2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * A suspend block run with a coroutine scope as its argument: kind 5 runs a flow builder in that
 * scope, emitting into [collector].
 */
class SyncSuspendLambda(
    private val builder: Any?,
    private val collector: Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = when (kind) {
        5 -> {
            @Suppress("UNCHECKED_CAST")
            (builder as FlowBuilder2).invoke(scope as CoroutineScope, collector as FlowCollector<Any?>)
        }
        else -> throw IllegalArgumentException("no block of kind $kind")
    }
}
