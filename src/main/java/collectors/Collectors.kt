package collectors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import liveflow.LiveDataForwarder
import observers.FlowForwarder
import updates.UpdateListener

/** Work that runs inside a coroutine scope of its own (its children finish before it returns). */
interface ScopeOwner {
    suspend fun runInScope(scope: CoroutineScope)
}

/** Hands each collected value to its target, by kind: 2 an update listener, 5 a flow forwarder, 11 a live data forwarder. */
class ForwardingCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> (target as UpdateListener).onUpdate(value)
            5 -> (target as FlowForwarder).forward(value)
            11 -> (target as LiveDataForwarder).forward(value)
            else -> throw IllegalArgumentException("No forwarding collector of kind $kind")
        }
    }
}
