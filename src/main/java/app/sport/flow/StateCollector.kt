package app.sport.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a view model's state flow into the flow its screen observes: [kind] 0 the onboarding
 * name (the name as typed), 2 the share result's state. Each value is handed on unchanged.
 */
class StateCollector(
    private val downstream: FlowCollector<Any?>,
    val owner: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
