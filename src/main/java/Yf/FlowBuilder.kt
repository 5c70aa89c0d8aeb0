package Yf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/** The flow builders the view models use under this name (kotlinx's). */
object FlowBuilder {
    /** The flow's values without consecutive repeats. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrap(flow: Flow<*>): Flow2 = (flow as Flow<Any?>).distinctUntilChanged()

    /** The flow as a read-only state flow in [scope], starting at [initial]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun stateIn(flow: Flow<*>, scope: CoroutineScope, started: SharingStarted, initial: Any?): ReadOnlyFlow =
        ReadOnlyFlow((flow as Flow<Any?>).stateIn(scope, started, initial))

    /** A writable state flow starting at [value]. */
    @JvmStatic
    fun asMutableStateFlow(value: Any?): MutableValueFlow = MutableStateFlow(value)
}
