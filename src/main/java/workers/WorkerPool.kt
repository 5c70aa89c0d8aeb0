package workers

import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

/**
 * Workers that each run on their own executor for as long as the pool's job lives; when the job
 * ends, each worker's runner is stopped and its executor shut down.
 */
class WorkerPool(val context: CoroutineContext) {
    /** Something that runs on a worker until stopped. */
    fun interface Runner {
        fun stop()
    }

    class Worker(val runner: Runner, val executor: ExecutorService)

    val workers = LinkedHashMap<String, Worker>()
}
