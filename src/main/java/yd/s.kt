package yd

import kotlin.coroutines.Continuation

/**
 * Hands a failure to each of [handlers] (kind 0 while the request is made, 1 while the response is
 * received); the failure is then thrown on.
 */
class s(val handlers: List<Any>, val completion: Continuation<Any?>?, val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(request: Any?, cause: Any?): Any? {
        val failure = cause as Throwable
        for (handler in handlers) {
            @Suppress("UNCHECKED_CAST")
            (handler as suspend (Throwable, Any?) -> Unit)(failure, request)
        }
        return failure
    }
}
