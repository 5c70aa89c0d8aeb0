/*
 * Wraps a downloaded HTTP response so its body passes through a writer coroutine. Each chunk is
 * copied on and the running byte count is reported to the download listener stored on the request.
 * The rewrapped call's response is returned in place of the original.
 */
package app.datastore

import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import yd.ProgressKeys

/**
 * The download progress (kind 2): a response whose request has a download listener is read
 * through a channel that reports the bytes read so far after each chunk.
 */
class SuspendAction(val kind: Int, val completion: Continuation<Any?>?, val arity: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(response: Any?): Any? {
        val received = response as HttpResponse
        // A request without a download listener gives null and is not wrapped.
        val listener = received.call.request.attributes.getOrNull(ProgressKeys.download) ?: return null
        val source = received.bodyAsChannel()
        // This is null when the response has no Content-Length, and is passed to the listener as
        // it is.
        val total = received.contentLength()
        // The writer runs in the response's coroutine context, so it ends when that context is
        // cancelled.
        val observed = CoroutineScope(received.coroutineContext).writer {
            val buffer = ByteArray(8192)
            var read = 0L
            while (true) {
                val count = source.readAvailable(buffer, 0, buffer.size)
                // A negative count marks the end of the body.
                if (count < 0) break
                if (count == 0) continue
                channel.writeFully(buffer, 0, count)
                read += count
                // The count is cumulative: chunks of 8192 and 1808 bytes report 8192, then 10000.
                listener.onProgress(read, total)
            }
        }.channel
        // Readers of the returned response consume the observed channel, not the original body.
        return received.call.wrapWithContent(observed).response
    }
}
