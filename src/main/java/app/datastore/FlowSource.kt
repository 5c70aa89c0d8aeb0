package app.datastore

import app.flow.ChannelCollectScope
import app.flow.ChannelFlowSource
import app.flow.CombinedStateFlow
import app.flow.FlowBuilder2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.flow.FlowSuspendLambda
import app.replay.SwitchingFlowAdapter
import app.sport.flow.FlowOperator
import app.sport.flow.StageInvoker
import app.tracking.map.SyncSuspendLambda
import com.google.common.reflect.d_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Flow whose collect behaviour is chosen by kind, which decides how delegate is cast and
 * collected; a delegate that does not match its kind fails with ClassCastException at collect
 * time.
 */
class FlowSource(
    val kind: Int,
    val delegate: Any,
) : Flow<Any?> {

    /**
     * Wraps a suspend builder block as kind 5, so collecting runs the block against the downstream
     * collector.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(5, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (delegate as FlowOperator).collect(StageInvoker(collector, 3))
            1 -> (delegate as ChannelFlowSource).collect(StageInvoker(collector, 9))
            2 -> (delegate as CombinedStateFlow).collect(StageInvoker(collector, 13))
            // Emits each element in iteration order; an empty Iterable completes without emitting.
            3 -> for (item in delegate as Iterable<*>) collector.emit(item)
            // Emits the delegate itself once, even when it is a collection.
            4 -> collector.emit(delegate)
            5 -> {
                // The scope captures the collecting coroutine's context along with the collector.
                val scope = ChannelCollectScope(collector, coroutineContext)
                try {
                    (delegate as suspend FlowCollector<Any?>.() -> Unit)(scope)
                } finally {
                    // Runs even if the block throws, so the scope is released on every exit path.
                    scope.releaseIntercepted()
                }
            }
            6 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                // Runs the builder in a scope bound to the caller's continuation.
                val scope = FlowSuspendLambda(continuation.context, continuation, 1)
                d_2.C(scope, true, scope, SyncSuspendLambda(delegate as FlowBuilder2, collector, null, 5))
            }
            else -> (delegate as SwitchingFlowAdapter).collect(StageInvoker(collector, 18))
        }
    }
}
