package app.flowcore

import app.functions.CombineFunction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A combine round: applies [function] to the latest values and emits the result into the collector. */
class CombineStep(
    @Suppress("unused") private val completion: Continuation<Any?>?,
    private val function: CombineFunction
) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: Any?, values: Any?): Any? {
        (collector as FlowCollector<Any?>).emit(function(values as Array<Any?>))
        return Unit
    }
}
