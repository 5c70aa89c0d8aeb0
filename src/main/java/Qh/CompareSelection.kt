package Qh

import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.Participant

/**
 * Combines the compared participant with the race's followed participants: the ones that can be
 * compared with, that is every followed participant but the compared one itself.
 */
@Suppress("UNUSED_PARAMETER")
class CompareSelection(private val arity: Int, completion: Continuation<Any?>?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(selected: Any?, raceParticipants: Any?): Any? {
        val participant = selected as Participant?
        val candidates = (raceParticipants as List<*>?).orEmpty().filterIsInstance<Participant>()
        return candidates.filter { it.id != participant?.id }
    }
}
