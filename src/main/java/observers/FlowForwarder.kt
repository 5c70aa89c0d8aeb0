package observers

import kotlinx.coroutines.flow.Flow

/** Forwards each value of its flow (to a screen's state). */
interface FlowForwarder {
    val flow: Flow<Any?>
    fun forward(value: Any?)
}
