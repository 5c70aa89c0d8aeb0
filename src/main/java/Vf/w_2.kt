package Vf

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Context keys, as the lowered code reads them: [b] is the job's. */
object w_2 {
    @JvmField
    val b: CoroutineContext.Key<Job> = Job
}
