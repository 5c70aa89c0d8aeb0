package hooks

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation

/** A plugin's send hook (kind 3): its handler runs with the sender and the request and gives the call. */
class SendInterceptor(
    private val handler: Any,
    private val client: HttpClient,
    private val continuation: Continuation<*>?,
    private val kind: Int,
) {
    suspend fun invoke(sender: Sender, request: HttpRequestBuilder): HttpClientCall {
        @Suppress("UNCHECKED_CAST")
        return (handler as suspend (Any?, Any?) -> Any?)(sender, request) as HttpClientCall
    }
}
