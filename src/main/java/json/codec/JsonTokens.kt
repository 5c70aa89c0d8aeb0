package json.codec

import app.sync.CursorUtil
import java.nio.charset.Charset

/**
 * Class holding cache for array const elements.
 *
 * @property openBracket the `[` bytes that start the array.
 * @property closeBracket the `]` bytes that end the array.
 * @property comma the `,` bytes used between elements of the array.
 */
internal class JsonTokens(charset: Charset) {
    /**
     * These are encoded once per charset, so every element write reuses the same bytes.
     */
    val openBracket = CursorUtil.toBytes("[", charset)
    val closeBracket = CursorUtil.toBytes("]", charset)
    val comma = CursorUtil.toBytes(",", charset)
}
