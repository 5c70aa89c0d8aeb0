package app.async

import app.elevation.AuthHolder
import io.github.jan.supabase.auth.Auth
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Background work by index, run as a coroutine block. 9: signs in to the data service
 * anonymously unless a session is there already; a failure (no network) is logged.
 */
class SuspendTask(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            9 -> {
                val auth: Auth = (target as AuthHolder).auth
                try {
                    if (auth.currentSessionOrNull() == null) auth.signInAnonymously()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.w(e)
                }
            }
        }
    }
}
