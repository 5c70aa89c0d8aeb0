package androidx.camera.core.impl.utils.executor

import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder

/** Text encoding as the lowered code calls it. */
object g_2 {
    /** The bytes of the characters [from] until [to] of [input] in the encoder's charset. */
    @JvmStatic
    fun l(encoder: CharsetEncoder, input: CharSequence, from: Int, to: Int): ByteArray {
        val buffer = encoder.encode(CharBuffer.wrap(input, from, to))
        return ByteArray(buffer.remaining()).also { buffer.get(it) }
    }
}
