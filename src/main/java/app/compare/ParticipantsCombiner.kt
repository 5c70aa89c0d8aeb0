package app.compare

import kotlin.coroutines.Continuation
import nu.veldezo.event_core.data.model.Participant

/**
 * Kind 0: the comparison's participants, the compared participant first, then the race's other
 * followed participants.
 */
@Suppress("UNUSED_PARAMETER")
class ParticipantsCombiner(private val arity: Int, completion: Continuation<Any?>?, private val kind: Int) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(participant: Any?, raceParticipants: Any?): Any? {
        val compared = participant as Participant?
        val others = (raceParticipants as List<*>?).orEmpty().filterIsInstance<Participant>().filter { it.id != compared?.id }
        return listOfNotNull(compared) + others
    }
}
