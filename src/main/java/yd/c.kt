package yd

import io.ktor.client.content.ObservableContent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import kotlin.coroutines.Continuation

/** The upload progress (kind 3): rendered content of a request with an upload listener reports as it is sent. */
@OptIn(io.ktor.utils.io.InternalAPI::class)
class c(val kind: Int, val completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(request: Any?, content: Any?): Any? {
        val builder = request as HttpRequestBuilder
        val listener = builder.attributes.getOrNull(ProgressKeys.upload) ?: return null
        return ObservableContent(content as OutgoingContent, builder.executionContext, listener)
    }
}
