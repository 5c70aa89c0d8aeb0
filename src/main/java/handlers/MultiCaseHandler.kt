package handlers

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * Completion handlers that tie a request's job to its client's job, picked by [kind]: 3 ends the
 * request job [target] with the client's job (cancelled with its failure, else completed); 4
 * removes the handler [target] once the request job has ended.
 */
class MultiCaseHandler(
    private val kind: Int,
    private val target: Any?,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            3 -> {
                val job = target as Job
                if (cause != null) {
                    job.cancel(CancellationException("Engine failed", cause))
                } else if (job is CompletableJob) {
                    job.complete()
                }
            }
            4 -> (target as DisposableHandle).dispose()
            else -> throw IllegalArgumentException("no handler $kind")
        }
    }
}
