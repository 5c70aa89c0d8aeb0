package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The collector a flow{} block emits into (kotlinx's safe collector): hands each value to the
 * downstream collector within the collecting coroutine's context.
 */
class ChannelCollectScope(
    val collector: FlowCollector<Any?>,
    val collectContext: CoroutineContext,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)

    /** Nothing is held between emissions, so there is nothing to release. */
    fun releaseIntercepted() {}
}
