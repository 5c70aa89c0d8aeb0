package Yf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow terminal operators under the name the callers use. */
object U_2 {
    /** Collects the flow into the collector. */
    @JvmStatic
    suspend fun <T> k(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
