/*
 * Runs as a suspend hook on each incoming response and returns null for any response whose
 * Content-Type header is missing or unparsable, leaving that response unchanged. Otherwise it
 * reads a charset from the request headers. It then passes the shared keys and items, the request
 * URL, the expected type, the body, the parsed type and that charset to convertResponse.
 */
package app.content

import calls.request
import client.plugin.PluginBuilder
import client.plugin.ResponseContext
import headers.HeaderParsing
import headers.headers
import io.ktor.utils.io.t_2
import response.Response
import types.TypeInfo

internal class ContentTypeInterceptor(
    val items: List<*>,
    val keys: Set<*>,
    val pluginConfig: PluginBuilder,
) : suspend (ResponseContext, Response, t_2, TypeInfo) -> Any? {

    override suspend fun invoke(
        context: ResponseContext,
        call: Response,
        body: t_2,
        typeInfo: TypeInfo
    ): Any? {
        // Responses without a parsable content type are left untouched.
        val contentType = call.headers().get("Content-Type")?.let { HeaderParsing.parseContentType(it) }
            ?: return null
        val charset = HeaderParsing.charsetOf(call.request().headers())
        val url = call.request().url
        return convertResponse(keys, items, url, typeInfo, body, contentType, charset)
    }
}
