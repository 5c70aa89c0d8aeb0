package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Coroutine builders in the form the callers use: a null context or start means the default, and the
 * block is a suspend lambda given as a plain function object.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block.asSuspend())

    /** As [launch], for a suspend function object written in Kotlin. */
    @JvmName("launchSuspending")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block() }

    /** As [launch]. */
    @JvmStatic
    fun launchChecked(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, start, block, mask)

    /** Runs block in context and returns its result. */
    @JvmStatic
    suspend fun <T> launch(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    suspend fun <T> coroutineScope(block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.coroutineScope(block)

    /** A new scope on the main thread whose children fail independently. */
    @JvmStatic
    fun newScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** As [CoroutineLauncher.launch]. */
object Coroutines {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)
}

/** As [CoroutineLauncher.launch]. */
object CoroutineBuilders {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    @JvmStatic
    fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** As [launchCoroutine], for a suspend function object written in Kotlin. */
    @JvmName("launchCoroutineSuspending")
    fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Any?, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)
}

/** As [CoroutineLauncher.launch]. */
object Launcher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** As [launch], for a suspend function object written in Kotlin. */
    @JvmName("launchSuspending")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }
}

/** As [CoroutineLauncher.launch]. */
object Tasks {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)
}

@Suppress("UNCHECKED_CAST")
internal fun Function2<*, *, *>.asSuspend(): suspend CoroutineScope.() -> Unit = this as suspend CoroutineScope.() -> Unit

/** The application-wide scope, alive as long as the process. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object AppScope {
    @JvmField
    val instance: CoroutineScope = kotlinx.coroutines.GlobalScope
}

/** The dispatcher for blocking work. */
object DispatcherHolder {
    @JvmField
    val io: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
