package app.chat.coroutine

import app.compare3.CompareToMyFavouritesUiState
import app.compare3.ParticipantWithSplits
import app.repository.ParticipantRepository
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.Participant

/**
 * One collector serves many flows: caseIndex picks the branch, and capturedB and capturedC are
 * cast to whatever that branch expects. A mismatched pairing fails with ClassCastException on the
 * first emission.
 */
class SplitsContinuation(val caseIndex: Int, val capturedB: Any?, val capturedC: Any?) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            4 -> {
                val participants = value as List<Participant>
                val repo = capturedC as ParticipantRepository
                val dest = capturedB as FlowCollector<Any?>
                val mapped = ArrayList<ParticipantWithSplits>(participants.size)
                for (p in participants) {
                    // A participant with no stored splits still gets a row with an empty list, so
                    // the output size matches the input size.
                    val splits = repo.participantSplitsDao.getSplitsFor(p.id)?.splits
                        ?: emptyList()
                    mapped.add(ParticipantWithSplits(-0x1000000, splits, p))
                }
                dest.emit(CompareToMyFavouritesUiState(mapped))
            }
            8 -> {
                val dest = capturedC as FlowCollector<Any?>
                val predicate = capturedB as suspend (Any?) -> Boolean
                val keep = predicate.invoke(value)
                if (keep) {
                    dest.emit(value)
                } else {
                    // The first rejected value is not emitted, and the exception stops upstream
                    // collection, so no later values arrive.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
