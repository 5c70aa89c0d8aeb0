package app.repository

import app.functions.StepFunction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * A running fold (kotlinx `runningReduce`): the first value is passed on as it is, each later one
 * is folded into the value so far by [step]; every result is emitted. [accumulator] holds the value
 * so far, unset ([Ref.ObjectRef.element] is [NOTHING]) until the first value arrives.
 */
class GpsSyncCollector(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
    private val step: StepFunction,
) : FlowCollector<Any?> {
    init {
        accumulator.element = NOTHING
    }

    override suspend fun emit(value: Any?) {
        val current = accumulator.element
        val next = if (current === NOTHING) value else step(current, value)
        accumulator.element = next
        downstream.emit(next)
    }

    private object NOTHING
}
