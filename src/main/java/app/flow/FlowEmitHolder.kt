package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds [FlowCollector.emit] as a function taking the collector, the value and the continuation
 */
object FlowEmitHolder {
    /**
     * A suspend (collector, value) function value implements Function3 on the JVM, with the
     * continuation as its last argument.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val emitFunction: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
        EmitFunctionAdapter.emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
