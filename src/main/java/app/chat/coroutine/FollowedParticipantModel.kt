package app.chat.coroutine

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A view model that shows one participant: by the participant's id, or else the participant of a
 * user found through its repository; the participant is then loaded.
 */
abstract class FollowedParticipantModel : ViewModel() {
    abstract val participantId: Long?
    abstract val userId: Long?
    abstract val participantRepository: ParticipantLookup
    abstract suspend fun loadParticipant(participantId: Long)
}

/** Finds the participant of a user. */
interface ParticipantLookup {
    suspend fun getParticipant(userId: Long): FoundParticipant?
}

/** A participant as the lookup finds it: its id. */
interface FoundParticipant {
    val id: Long
}

/** Loads a participant for its model, by kind. 9: the followed participant's model loads it. */
class ParticipantLoadTask(
    private val model: FollowedParticipantModel,
    private val participantId: Long,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> model.loadParticipant(participantId)
            else -> throw IllegalArgumentException("No participant load task of kind $kind")
        }
    }
}
