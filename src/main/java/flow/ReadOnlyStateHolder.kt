package flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The read-only view of [state] (kotlinx's ReadonlyStateFlow). */
@Suppress("FunctionName")
fun <T> ReadOnlyStateHolder(state: MutableStateFlow<T>): StateFlow<T> = state.asStateFlow()
