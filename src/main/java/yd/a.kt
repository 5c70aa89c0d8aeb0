package yd

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelinePhase

/** A plugin hook put on the client's pipelines by [setUp]. */
class PipelineHook<H>(private val setUp: (HttpClient, H) -> Unit) : ClientHook<H> {
    override fun install(client: HttpClient, handler: H) = setUp(client, handler)
}

/** The client plugins' hooks, as the plugin setups name them. */
object a {
    /** After a response is received: the handler may give back another response. */
    @JvmField
    val b = PipelineHook<suspend (Any?) -> Any?> { client, handler ->
        client.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
            val replaced = handler(response)
            if (replaced is HttpResponse) proceedWith(replaced)
        }
    }

    /** After the request body is rendered: the handler may give back other content. */
    @JvmField
    val c = PipelineHook<suspend (Any?, Any?) -> Any?> { client, handler ->
        val phase = PipelinePhase("ObservableContent")
        client.requestPipeline.insertPhaseAfter(HttpRequestPipeline.Render, phase)
        client.requestPipeline.intercept(phase) { content ->
            if (content !is OutgoingContent) return@intercept
            val replaced = handler(context, content) ?: return@intercept
            proceedWith(replaced)
        }
    }

    /** A failure while the response is received: the handler gives the exception to throw. */
    @JvmField
    val d = PipelineHook<suspend (Any?, Any?) -> Any?> { client, handler ->
        val phase = PipelinePhase("BeforeReceive")
        client.responsePipeline.insertPhaseBefore(HttpResponsePipeline.Receive, phase)
        client.responsePipeline.intercept(phase) {
            try {
                proceed()
            } catch (cause: Throwable) {
                throw (handler(context.request, cause) as Throwable?) ?: cause
            }
        }
    }

    /** While the request body is rendered: the handler may give back the content to send. */
    @JvmField
    val e = PipelineHook<suspend (Any?, Any?) -> Any?> { client, handler ->
        client.requestPipeline.intercept(HttpRequestPipeline.Render) { content ->
            val rendered = handler(context, content) ?: return@intercept
            proceedWith(rendered)
        }
    }

    /** A failure while the request is made: the handler gives the exception to throw. */
    @JvmField
    val f = PipelineHook<suspend (Any?, Any?) -> Any?> { client, handler ->
        client.requestPipeline.intercept(HttpRequestPipeline.Before) {
            try {
                proceed()
            } catch (cause: Throwable) {
                throw (handler(context, cause) as Throwable?) ?: cause
            }
        }
    }

    /** Around the whole request: the handler gets the request and the function that carries it on. */
    @JvmField
    val g = PipelineHook<suspend (Any?, Any?) -> Any?> { client, handler ->
        client.requestPipeline.intercept(HttpRequestPipeline.Before) {
            val carryOn: suspend () -> Any? = { proceed() }
            handler(context, carryOn)
        }
    }
}
