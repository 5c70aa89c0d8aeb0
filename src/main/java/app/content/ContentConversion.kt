@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.content

import client.plugin.ClientHook
import client.plugin.PluginBuilder
import client.plugin.PluginHooks
import client.plugin.RequestContext
import client.plugin.ResponseContext
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlin.reflect.KClass

/**
 * Content negotiation's settings: the converters by content type (items, the first match wins)
 * and the body types sent and received as they are (keys).
 */
class ItemQueueProcessor {
    /** A converter, the content type it sends and the content types it reads. */
    class Registration(
        val converter: ContentConverter,
        val contentTypeToSend: ContentType,
        val contentTypeMatcher: ContentTypeMatcher,
    )

    val items = mutableListOf<Registration>()
    val keys = mutableSetOf<KClass<*>>(ByteArray::class, String::class, ByteReadChannel::class, OutgoingContent::class)

    fun register(sendType: ContentType, converter: ContentConverter) {
        items += Registration(converter, sendType, object : ContentTypeMatcher {
            override fun contains(contentType: ContentType): Boolean = contentType.match(sendType.withoutParameters())
        })
    }
}

/**
 * The request body turned into content by the converter registered for the request's content
 * type (the first converter's type when the request names none); null leaves the body as it is:
 * content already, of a type sent as it is, or with no converter for its type.
 */
internal suspend fun convertRequest(
    items: List<*>,
    keys: Set<*>,
    pluginConfig: PluginBuilder,
    request: HttpRequestBuilder,
    body: Any,
): OutgoingContent? {
    if (body is OutgoingContent || keys.any { (it as KClass<*>).isInstance(body) }) return null
    val registrations = items.filterIsInstance<ItemQueueProcessor.Registration>()
    val contentType = request.contentType() ?: registrations.firstOrNull()?.contentTypeToSend ?: return null
    val registration = registrations.firstOrNull { it.contentTypeMatcher.contains(contentType) } ?: return null
    val typeInfo = request.bodyType ?: return null
    // The converter's content carries the content type, so the header would be sent twice.
    request.headers.remove(HttpHeaders.ContentType)
    return registration.converter.serialize(contentType, contentType.charset() ?: Charsets.UTF_8, typeInfo, body)
}

/**
 * The response body read into the type asked for by the converter registered for its content
 * type; null leaves it as it is: not a byte channel, asked for as a type received as it is, or
 * with no converter for its type.
 */
internal suspend fun convertResponse(
    keys: Set<*>,
    items: List<*>,
    url: Url,
    typeInfo: TypeInfo,
    body: Any,
    contentType: ContentType,
    charset: Charset,
): Any? {
    if (body !is ByteReadChannel) return null
    if (keys.any { it == typeInfo.type }) return null
    val registration = items.filterIsInstance<ItemQueueProcessor.Registration>()
        .firstOrNull { it.contentTypeMatcher.contains(contentType) } ?: return null
    return registration.converter.deserialize(charset, typeInfo, body)
}

/** The plugin's settings. */
val PluginBuilder.config: Any get() = pluginConfig

/**
 * Installs a body transformation on the plugin's client: on the request hook, handler turns a
 * request body into content before it is sent; on the response hook, it reads a response body
 * into the type asked for. A null from handler leaves the body as it is.
 */
fun PluginBuilder.on(hook: ClientHook, handler: Any) {
    // The request hook is PluginHooks' transformRequest (tag 4); the response hook transformResponse (tag 5).
    if ((hook as? PluginHooks)?.tag == 4) {
        val transform = handler as suspend (RequestContext, HttpRequestBuilder, Any, TypeInfo) -> Any?
        client.requestPipeline.intercept(HttpRequestPipeline.Transform) { body ->
            val typeInfo = context.bodyType ?: return@intercept
            val result = transform(RequestContext(), context, body, typeInfo) ?: return@intercept
            proceedWith(result)
        }
    } else {
        val transform = handler as suspend (ResponseContext, HttpResponse, ByteReadChannel, TypeInfo) -> Any?
        client.responsePipeline.intercept(HttpResponsePipeline.Transform) { container ->
            val body = container.response as? ByteReadChannel ?: return@intercept
            val result = transform(ResponseContext(), context.response, body, container.expectedType) ?: return@intercept
            proceedWith(HttpResponseContainer(container.expectedType, result))
        }
    }
}
