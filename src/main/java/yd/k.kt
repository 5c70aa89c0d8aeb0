/*
 * Serves as the Send hook's handler. Before a request goes to the sender, it gets a timeout
 * capability built from the three client-wide values, unless one is already attached. The sender's
 * result is returned as the call.
 */
package yd

import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation

/** Sends a request with the client's timeouts, unless the request carries its own. */
class k(val requestTimeout: Long?, val connectTimeout: Long?, val socketTimeout: Long?, val completion: Continuation<Any?>?) :
    suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(sender: Any?, request: Any?): Any? {
        val builder = request as HttpRequestBuilder
        if (builder.getCapabilityOrNull(HttpTimeoutCapability) == null) {
            builder.setCapability(HttpTimeoutCapability, HttpTimeoutConfig(requestTimeout, connectTimeout, socketTimeout))
        }
        return (sender as Send.Sender).proceed(builder)
    }
}
