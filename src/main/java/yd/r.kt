package yd

import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation

/** Sets a request up with the client's expect-success setting, unless the request has its own. */
class r(val expectSuccess: Boolean, val completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(request: Any?): Any? {
        (request as HttpRequestBuilder).attributes.computeIfAbsent(ProgressKeys.expectSuccess) { expectSuccess }
        return Unit
    }
}
