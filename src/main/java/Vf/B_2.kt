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

    /** As [B], for a suspend function object written in Kotlin. */
    @JvmStatic
    @JvmName("launchSuspending")
    fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** Runs block in context and returns its result. */
    @JvmStatic
    suspend fun <T> L(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** The job of the context. */
    @JvmStatic
    fun t(context: CoroutineContext): Job = context.job

    /** Runs block in a scope of its own and returns its result once its children are done too. */
    @JvmStatic
    suspend fun <T> l(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.coroutineScope(block)
}
