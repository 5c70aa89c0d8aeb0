package Yf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest values of two flows put together by [transform] each time either changes (kotlinx's combine). */
@Suppress("UNCHECKED_CAST")
class CombinedStateFlow(first: Flow<*>, second: Flow<*>, transform: suspend (Any?, Any?) -> Any?) :
    Flow<Any?> by combine(first as Flow<Any?>, second as Flow<Any?>, transform)
