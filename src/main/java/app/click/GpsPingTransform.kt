package app.click

import app.list.model.GpsPing
import app.repository.GpsPingRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

/**
 * For each participant value: no pings without a participant; otherwise the participant's stored
 * GPS pings, again each time they change, while new pings are listened for and stored. A newer
 * participant value cancels both (transformLatest).
 */
class GpsPingTransform(
    @Suppress("unused") private val continuation: Any?,
    private val gpsPingRepository: GpsPingRepository,
    @Suppress("unused") private val viewModel: ParticipantDetailViewModel,
) : suspend (FlowCollector<List<GpsPing>>, Participant?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<GpsPing>>, participant: Participant?) {
        if (participant == null) {
            collector.emit(emptyList())
            return
        }
        val ids = listOf(participant.id)
        coroutineScope {
            launch { gpsPingRepository.listenToPings(ids) }
            collector.emitAll(gpsPingRepository.observePings(ids))
        }
    }
}
