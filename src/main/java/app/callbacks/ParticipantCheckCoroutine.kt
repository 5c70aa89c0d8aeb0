@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.callbacks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Checks the shared participant against the server (kind 0): the participant is fetched again, so
 * the share screen shows its latest result. A coroutine body as the launch helpers take it.
 */
class ParticipantCheckCoroutine(
    private val viewModel: ShareResultViewModel,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ParticipantCheckCoroutine(viewModel, completion as Continuation<Any?>, kind)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as ParticipantCheckCoroutine).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val value = result.getOrThrow()
        // Resumed with the body's outcome after it suspended.
        if (label != 0) return value
        label = 1
        return (suspend { check() }).startCoroutineUninterceptedOrReturn(this)
    }

    private suspend fun check() {
        val repository = viewModel.participantRepository
        repository.loadParticipant(viewModel.participantId)?.let { repository.refreshParticipant(it) }
    }
}
