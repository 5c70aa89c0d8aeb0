package network

import kotlin.coroutines.cancellation.CancellationException

/** Runs a call and catches its failure (not a cancellation): the call's result. */
suspend fun safeCall(call: suspend () -> Any?): Result<Any?> =
    try {
        Result.success(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

/** The value a call gave, or null when it failed; a plain value is its own value. */
fun valueOrNull(result: Any?): Any? = if (result is Result<*>) result.getOrNull() else result
