package combined

import globals.Globals
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A screen's model whose state is made from two flows and the state shared between screens. */
interface CombinedModel {
    val first: Flow<Any?>
    val second: Flow<Any?>
    fun combine(first: Any?, second: Any?, shared: Any?)
}

/** Combines the latest three values into the model's state. */
class CombineTransform(private val model: CombinedModel, continuation: Continuation<*>?) : suspend (Any?, Any?, Any?) -> Unit {
    override suspend fun invoke(first: Any?, second: Any?, shared: Any?) = model.combine(first, second, shared)
}

/** Collects a flow only for what its operators do. */
object NoOpCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
