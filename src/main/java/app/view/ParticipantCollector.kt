package app.view

import app.click.ParticipantDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a participant detail flow for [viewModel]'s screen and hands each value on to
 * [downstream]; [kind] 0 is the detail's result flow, 1 the flow derived from it.
 */
class ParticipantCollector(
    private val downstream: FlowCollector<Any?>,
    val viewModel: ParticipantDetailViewModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
