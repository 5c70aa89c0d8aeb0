package repository

import kotlin.coroutines.Continuation
import refreshing.UpdateRepository

/** A repository call made safely, by kind. 1: the update since the time given. */
class UpdateCall(private val repository: UpdateRepository, private val now: Long, continuation: Continuation<*>?, private val kind: Int) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        1 -> repository.update(now)
        else -> throw IllegalArgumentException("No update call of kind $kind")
    }
}
