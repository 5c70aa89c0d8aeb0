package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits [seconds] seconds in the scope it is launched in (kind 2: a compare screen's wait, cancelled with its view model). */
class DelayCoroutine(
    private val seconds: Int,
    @Suppress("unused") private val continuation: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(seconds * 1000L)
    }
}
