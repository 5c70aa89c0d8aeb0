@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package client.plugin

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2 as SuspendFunction22
import kotlin.jvm.functions.Function3 as SuspendFunction3
import kotlin.jvm.functions.Function4 as SuspendFunction4
import kotlin.jvm.functions.Function5 as SuspendFunction5
import handlers.PipelineInterceptor
import app.click.MultiCaseSuspendLambda
import hooks.SendInterceptor
import io.ktor.client.HttpClient as HttpRequestExecutor
import request.RequestPhases
import response.ResponsePhases
import sending.Plugins
import sending.SendPlugin

class PluginHooks(val tag: Int) : ClientHook {

    override fun install(
        client: HttpRequestExecutor,
        block: SuspendLambda
    ) {
        // The tag selects both the target pipeline and the lambda type that block is cast to. A
        // block of the wrong shape throws ClassCastException here.
        when (tag) {
            0 -> {
                val handler = block as SuspendFunction3<Any?, Any?, Any?, Any?>
                // Register the handler with the already installed send plugin
                val sendPlugin = Plugins.plugin(client, SendPlugin.Key) as SendPlugin
                // The plugin lookup result is cast directly, so the send plugin must be installed
                // before this hook is installed.
                sendPlugin.interceptors.add(SendInterceptor(handler, client, null, 3))
            }
            1 -> client.requestPipeline.intercept(RequestPhases.STATE, PipelineInterceptor(block as SuspendFunction22<Any?, Any?, Any?>, null, 7))
            2 -> client.requestPipeline.intercept(RequestPhases.SEND, PipelineInterceptor(block as SuspendFunction4<Any?, Any?, Any?, Any?, Any?>, null, 8))
            4 -> client.requestPipeline.intercept(io.ktor.client.request.HttpRequestPipeline.Transform) { body ->
                // As Ktor's own hook: a null from the handler leaves the body as it is.
                val content = (block as suspend (RequestContext, io.ktor.client.request.HttpRequestBuilder, Any, io.ktor.util.reflect.TypeInfo?) -> Any?)(RequestContext(), context, body, context.bodyType)
                if (content != null) proceedWith(content)
            }
            else -> client.responsePipeline.intercept(ResponsePhases.TRANSFORM, MultiCaseSuspendLambda(block as SuspendFunction5<Any?, Any?, Any?, Any?, Any?, Any?>, null, 15) as suspend io.ktor.util.pipeline.PipelineContext<io.ktor.client.statement.HttpResponseContainer, io.ktor.client.call.HttpClientCall>.(io.ktor.client.statement.HttpResponseContainer) -> Unit)
        }
    }

    companion object {

        /**
         * Each instance's tag picks its install branch. statusHook (3), like any tag other than 0
         * to 2 and 4, takes the response transform branch.
         */
        val requestHook = PluginHooks(0)

        val sendHook = PluginHooks(1)

        val responseHook = PluginHooks(2)

        val statusHook = PluginHooks(3)

        /** A plugin's request body transformation (installed by the plugin builder's on). */
        val transformRequest = PluginHooks(4)

        /** A plugin's response body transformation (installed by the plugin builder's on). */
        val transformResponse = PluginHooks(5)
    }
}
