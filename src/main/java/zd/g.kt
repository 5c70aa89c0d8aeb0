package zd

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.api.Send
import io.ktor.client.plugins.api.SetupRequest
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.utils.io.ByteReadChannel
import yd.PipelineHook

/** The client plugin API's hooks, as the plugin setups name them. */
object g {
    /** Sending a request: the handler gets the sender and the request, and gives back the call. */
    @JvmField
    val b = PipelineHook<suspend (Any?, Any?) -> Any?> { client, handler ->
        Send.install(client) { request -> handler(this, request) as HttpClientCall }
    }

    /** Setting a request up, before anything else runs on it. */
    @JvmField
    val c = PipelineHook<suspend (Any?) -> Any?> { client, handler ->
        SetupRequest.install(client) { request -> handler(request) }
    }

    /** Turning a response body into the type asked for: the handler gives the value, or null to leave it. */
    @JvmField
    val e = PipelineHook<suspend (Any?, Any?, Any?) -> Any?> { client, handler ->
        client.responsePipeline.intercept(HttpResponsePipeline.Transform) { (typeInfo, content) ->
            if (content !is ByteReadChannel) return@intercept
            val value = handler(context.response, content, typeInfo) ?: return@intercept
            proceedWith(HttpResponseContainer(typeInfo, value))
        }
    }
}
