package app.chat.coroutine

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material3.p0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import refs.ValueRef

/** Observes a flow: each value comes with the one before it. */
interface FlowObserver {
    val source: FlowSource
    fun onChanged(previous: Any?, value: Any?)
}

/** A source of values as a flow. */
interface FlowSource {
    val flow: Flow<Any?>
}

/**
 * Collects values for its target, remembering the last one, by kind: 0 a flow observer (the last
 * value in a ValueRef), 10 an interaction state (the last interaction in an ObjectRef).
 */
class ObserverCollector(private val kind: Int, private val ref: Any, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val last = ref as ValueRef
                (target as FlowObserver).onChanged(last.value, value)
                last.value = value
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val last = ref as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                (target as p0_2).onInteraction(last.element as Interaction?, value as Interaction)
                last.element = value
            }
            else -> throw IllegalArgumentException("No observer collector of kind $kind")
        }
    }
}
