package Vf

import coroutines.CoroutineLauncher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/** Coroutine builders the callers reach under this name. */
object B_2 {
    /** As [CoroutineLauncher.launch]. */
    @JvmStatic
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** As [B], for a coroutine body written as a Kotlin class. */
    @JvmStatic
    @JvmName("launchSuspend")
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }

    /** Runs block in context and returns its result. */
    @JvmStatic
    suspend fun <T> L(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** The job of the context. */
    @JvmStatic
    fun t(context: CoroutineContext): Job = context.job
}
