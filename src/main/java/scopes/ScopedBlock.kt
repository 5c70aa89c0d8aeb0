package scopes

import collectors.ScopeOwner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block run in a new coroutine scope, by kind. 2: the scope owner's work. */
class ScopedBlock(private val owner: ScopeOwner, continuation: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> owner.runInScope(scope)
            else -> throw IllegalArgumentException("No scoped block of kind $kind")
        }
    }
}
