package updates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import timber.log.Timber

/** Follows a flow of updates; a failed flow ends the updates without crashing. */
interface UpdateListener {
    val updates: Flow<Any?>
    fun onUpdate(value: Any?)
}

/** What a flow of updates does when it fails, by kind. 3: the failure is logged and the flow ends. */
class UpdateErrorHandler(private val kind: Int, continuation: Continuation<*>?, private val flags: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (kind) {
            3 -> Timber.w(error, "Updates failed")
            else -> throw IllegalArgumentException("No update error handler of kind $kind")
        }
    }
}
