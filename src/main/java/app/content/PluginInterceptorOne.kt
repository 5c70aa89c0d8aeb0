/*
 * Handles the request-transform hook by handing the items, keys, plugin builder, outgoing request
 * data and body to convertRequest. The context and type info are ignored.
 */
package app.content

import client.plugin.PluginBuilder
import client.plugin.RequestContext
import outgoing.RequestData
import types.TypeInfo

internal class PluginInterceptorOne(
    val items: List<*>,
    val keys: Set<*>,
    val pluginConfig: PluginBuilder,
) : suspend (RequestContext, RequestData, Any, TypeInfo) -> Any? {

    override suspend fun invoke(
        context: RequestContext,
        request: RequestData,
        result: Any,
        typeInfo: TypeInfo
    ): Any? = convertRequest(items, keys, pluginConfig, request, result)
}
