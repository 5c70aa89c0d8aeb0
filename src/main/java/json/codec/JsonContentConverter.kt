package json.codec

import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.D_2
import io.ktor.utils.io.p
import io.ktor.utils.io.t_2
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Json content converter using kotlinx.serialization [Json].
 */
internal class JsonContentConverter(
    internal val format: Json,
) {

    /**
     * One JsonTokens per charset, created on first use.
     */
    private val tokensByCharset: MutableMap<Charset, JsonTokens> =
        mutableMapOf()

    /**
     * Writes the elements of [flow] as a JSON array in the desired
     * [charset] to [channel].
     */
    suspend fun writeTo(
        flow: Flow<*>,
        serializer: KSerializer<Any?>,
        charset: Charset,
        channel: D_2,
    ) {
        val tokens = tokensByCharset
            .getOrPut(charset) { JsonTokens(charset) }
        // An empty flow still produces "[]", because both brackets are written around the
        // collected elements.
        channel.p(tokens.openBracket)
        // A new writer is used for each call, so its element counter starts at zero for every
        // array.
        flow.collect(
            JsonListWriter(
                channel,
                tokens,
                this,
                serializer,
                charset,
            ),
        )
        channel.p(tokens.closeBracket)
    }

    /**
     * Reads [channel] as a sequence when [charset] is UTF-8 and [typeInfo]
     * is a [Sequence]; returns null otherwise.
     */
    suspend fun deserializeFrom(
        charset: Charset,
        typeInfo: TypeInfo,
        channel: t_2,
    ): Any? {
        if (charset != Charsets.UTF_8 ||
            typeInfo.type != Sequence::class) {
            // Null means this converter does not handle the charset or type.
            return null
        }
        return try {
            withContext(Dispatchers.IO) {
                decodeSequence(channel, typeInfo, format)
            }
        } catch (cause: Throwable) {
            // Every failure is rethrown as JsonConvertException, and the original cause is kept.
            throw JsonConvertException(
                "Illegal input: ${cause.message}",
                cause,
            )
        }
    }
}
