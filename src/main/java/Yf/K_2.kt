package Yf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The two flows combined: each pair of latest values goes through [transform] (kotlinx's combine). */
@Suppress("FunctionName")
fun <T1, T2, R> K_2(first: Flow<T1>, second: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combine(first, second, transform)
