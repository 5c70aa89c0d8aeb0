/*
 * Writes each value collected from a flow as one JSON array element, encoded with the converter's
 * format and serializer and turned into bytes in the given charset. A comma goes before every
 * element except the first, so the caller only adds the brackets.
 */
package json.codec

import app.sync.CursorUtil
import io.ktor.utils.io.D_2
import io.ktor.utils.io.m_2
import io.ktor.utils.io.p
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

internal class JsonListWriter(
    private val channel: D_2,
    private val tokens: JsonTokens,
    private val converter: JsonContentConverter,
    private val serializer: KSerializer<Any?>,
    private val charset: Charset,
) : FlowCollector<Any?> {
    private var index = 0
    override suspend fun emit(value: Any?) {
        // Once index wraps past Int.MAX_VALUE it turns negative, and the exception is thrown.
        val i = index++
        if (i < 0) throw ArithmeticException("Index overflow has happened")
        if (i > 0) channel.p(tokens.comma)
        channel.p(
            CursorUtil.toBytes(
                converter.format.encodeToString(serializer, value),
                charset,
            ),
        )
        (channel as m_2).g()
    }
}
