package app.click

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A participant LiveData as a flow (kind 0): each value the LiveData takes while collected. */
class ParticipantFlowMapper(
    private val source: LiveData<*>,
    @Suppress("unused") private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.asFlow().collect(collector)
    }
}
