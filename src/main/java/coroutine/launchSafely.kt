package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/** Launches the block in the scope; an exception it throws is logged instead of crashing the scope. */
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
    }
}
