package yd

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.withCharset
import java.nio.charset.Charset
import kotlin.coroutines.Continuation

/**
 * Renders a request (plain text): sets Accept-Charset to [acceptCharset] unless given, and sends a
 * String body as text in [charset] (or the charset its content type names).
 */
class B(val acceptCharset: String, val charset: Charset, val completion: Continuation<Any?>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(request: Any?, content: Any?): Any? {
        val builder = request as HttpRequestBuilder
        if (builder.headers[HttpHeaders.AcceptCharset] == null) {
            builder.headers[HttpHeaders.AcceptCharset] = acceptCharset
        }
        if (content !is String) return null
        val type = builder.contentType() ?: ContentType.Text.Plain
        if (type.contentType != ContentType.Text.Plain.contentType) return null
        val sendCharset = type.parameter("charset")?.let { Charset.forName(it) } ?: charset
        return TextContent(content, type.withCharset(sendCharset))
    }
}
