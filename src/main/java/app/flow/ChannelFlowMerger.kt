package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emitAll

/** Combines flows by their latest values (kotlinx combine), handing each round to a transform. */
object ChannelFlowMerger {
    /**
     * Once every flow has emitted, each new value runs [transform] with the collector and the array
     * of latest values. [arrayFactory] may supply the array the values are copied into; when it
     * returns null the combined array itself is passed.
     */
    suspend fun merge(
        arrayFactory: () -> Array<Any?>?,
        transform: suspend (Any?, Any?) -> Any?,
        collector: FlowCollector<Any?>,
        flows: Array<out Flow<Any?>>
    ) {
        collector.emitAll(combineTransform<Any?, Any?>(flows.asIterable()) { latest ->
            val values = arrayFactory()?.also { latest.copyInto(it, endIndex = minOf(latest.size, it.size)) } ?: latest
            transform(this, values)
        })
    }
}
