package app.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reference to [FlowCollector.emit], usable as a plain function value
 */
object EmitFunctionAdapter {
    @JvmField
    val emit = FlowCollector<Any?>::emit
}
