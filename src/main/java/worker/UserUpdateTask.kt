package worker

import entities.User2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import users.UserSyncService

/** The background step that stores a user through the sync service (launched as a suspend block). */
class UserUpdateTask(
    private val service: UserSyncService,
    private val user: User2,
    completion: Continuation<*>?,
    val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        service.store(user)
        return Unit
    }
}
