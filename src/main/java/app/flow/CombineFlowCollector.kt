/*
 * Combines several flows into arrays of their latest values. One coroutine per flow sends
 * index/value pairs into a shared channel, and a single loop stores each value in its slot.
 * Nothing is emitted until every flow has produced at least once. After that, each batch of values
 * already waiting in the channel leads to one emission. The channel closes when the last producer
 * finishes, which ends the loop.
 */
package app.flow

import J.b_2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector for combining multiple flows
 */
class CombineFlowCollector(
    private val transform: () -> Array<Any?>?,
    private val emitFunction: suspend (FlowCollector<Any?>, Array<Any?>) -> Unit,
    private val caughtException: FlowCollector<Any?>,
    private val flows: Array<Flow<Any?>>
) {
    suspend fun collect(coroutineScope: CoroutineScope) {
        // Number of flows that have not produced a value yet
        var n = flows.size
        if (n == 0) return

        val results = arrayOfNulls<Any>(n)
        // Each slot starts as the b_2.c sentinel, and n is decremented only when that sentinel is
        // replaced, so n reaches 0 once every flow has produced.
        results.fill(b_2.c, 0, n)
        val hasResult = ByteArray(n)
        var seq: Byte = 0

        // The capacity is n, so a producer suspends on send once n values are waiting.
        val channel = Channel<IndexedValue<Any?>>(n)
        val completedCount = AtomicInteger(n)

        for (j in 0 until n) {
            coroutineScope.launch {
                try {
                    flows[j].collect { value -> channel.send(IndexedValue(j, value)) }
                } finally {
                    // Close the channel once every flow has completed
                    if (completedCount.decrementAndGet() == 0) {
                        channel.close()
                    }
                }
            }
        }

        while (true) {
            // seq tags the current batch. A slot whose tag already equals seq was updated in this
            // batch.
            seq++
            var channelResult = channel.receiveCatching().getOrNull() ?: break
            while (true) {
                val first = channelResult.index
                val previous = results[first]
                results[first] = channelResult.value
                if (previous === b_2.c) {
                    n--
                }
                // A second value from the same flow ends the batch
                if (hasResult[first] == seq) break
                hasResult[first] = seq
                channelResult = channel.tryReceive().getOrNull() ?: break
            }

            if (n == 0) {
                val transformed = transform()
                if (transformed == null) {
                    // No array from the factory, emit the results array itself
                    emitFunction(caughtException, results)
                } else {
                    // transformed must have at least n elements, or copyInto throws.
                    results.copyInto(transformed)
                    emitFunction(caughtException, transformed)
                }
            }
        }
    }
}
