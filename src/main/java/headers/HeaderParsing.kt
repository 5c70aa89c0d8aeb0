package headers

import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import java.nio.charset.Charset

/** Reads the content type and the charset from HTTP headers. */
object HeaderParsing {
    /** The content type a Content-Type value names; null for a value that is not one. */
    fun parseContentType(value: String): ContentType? = runCatching { ContentType.parse(value) }.getOrNull()

    /**
     * The charset the request accepts first (its Accept-Charset, a "*" meaning any); UTF-8 when it
     * names none this runtime supports.
     */
    fun charsetOf(headers: Headers): Charset {
        val accepted = headers[HttpHeaders.AcceptCharset]
            ?.split(',')
            ?.map { it.substringBefore(';').trim() }
            ?.firstOrNull { it != "*" && runCatching { Charset.isSupported(it) }.getOrDefault(false) }
        return accepted?.let { Charset.forName(it) } ?: Charsets.UTF_8
    }
}

/** The response's headers. */
fun HttpResponse.headers(): Headers = headers

/** The request's headers. */
fun HttpRequest.headers(): Headers = headers
