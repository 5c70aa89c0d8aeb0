package Vf

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

/** Job internals as the lowered code reads them: [b] gives a job's link to its parent. */
object j0_2 {
    @JvmField
    val b = ParentLink()

    class ParentLink {
        @OptIn(ExperimentalCoroutinesApi::class)
        fun get(job: Any?): m_2? = (job as Job).parent?.let { m_2(it) }
    }
}
