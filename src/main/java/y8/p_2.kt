package y8

import androidx.annotation.OptIn
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.UnstableApi
import java.nio.charset.Charset

/** Media3's ParsableByteArray under its compiled name, with the reads the Vorbis header code calls. */
@OptIn(UnstableApi::class)
class p_2(@JvmField val array: ParsableByteArray) {
    constructor(data: ByteArray) : this(ParsableByteArray(data))

    /** The bytes left to read. */
    fun a(): Int = array.bytesLeft()

    /** Reads one unsigned byte. */
    fun t(): Int = array.readUnsignedByte()

    /** Reads a little-endian unsigned 32-bit integer. */
    fun k(): Long = array.readLittleEndianUnsignedInt()

    /** Reads [length] bytes as a string in [charset]. */
    fun r(length: Int, charset: Charset): String = array.readString(length, charset)
}
