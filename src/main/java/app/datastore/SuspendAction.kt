package app.datastore

import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.observable
import io.ktor.http.contentLength
import kotlin.coroutines.Continuation
import yd.ProgressKeys

/**
 * The download progress (kind 2): a response whose request has a download listener is read
 * through a channel that reports each chunk.
 */
@OptIn(io.ktor.utils.io.InternalAPI::class)
class SuspendAction(val kind: Int, val completion: Continuation<Any?>?, val arity: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(response: Any?): Any? {
        val received = response as HttpResponse
        val listener = received.call.request.attributes.getOrNull(ProgressKeys.download) ?: return null
        val observed = received.rawContent.observable(received.coroutineContext, received.contentLength(), listener)
        return received.call.wrapWithContent(observed).response
    }
}
