/*
 * Turns a coroutine Deferred into the future that CallbackToFutureAdapter builds, by forwarding
 * the Deferred's outcome from a completion handler.
 */
package resolvers

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

/** Completes a CallbackToFutureAdapter future from a coroutine's Deferred: its value, failure or cancellation. */
class DeferredResolver(private val deferred: Deferred<*>) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means normal completion, so getCompleted cannot throw here.
                null -> @Suppress("OPT_IN_USAGE") completer.set(deferred.getCompleted())
                is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // The returned object only labels the future in its toString.
        return deferred
    }
}
