package Yf

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** Flow builders and operators the callers reach under this name. */
object V_2 {
    /** A state flow starting at value. */
    @JvmStatic
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** The flow without consecutive repeats. */
    @JvmStatic
    fun <T> i(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The flow transformed by block for each value, dropping the work for a value when the next one comes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T, R> s(flow: Flow<T>, block: Function3<*, *, *, *>): Flow<R> =
        flow.transformLatest(block as suspend FlowCollector<R>.(T) -> Unit)

    /**
     * The flow transformed by [block] for each value, given the downstream collector and the
     * value; the work for a value is dropped when the next one comes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmName("sTransform")
    fun <T, R> s(flow: Flow<T>, block: suspend (Any?, Any?) -> Any?): Flow<R> =
        flow.transformLatest { value -> block(this, value) }
}
