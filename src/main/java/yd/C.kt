package yd

import io.ktor.client.statement.HttpResponse
import io.ktor.http.charset
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlinx.io.readByteArray

/** Reads a response body asked for as a String, in the charset the response names or [fallback]. */
class C(val fallback: Charset, val completion: Continuation<Any?>?) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(response: Any?, content: Any?, typeInfo: Any?): Any? {
        if ((typeInfo as TypeInfo).type != String::class) return null
        val charset = (response as HttpResponse).charset() ?: fallback
        val bytes = (content as ByteReadChannel).readRemaining().readByteArray()
        return String(bytes, charset)
    }
}
