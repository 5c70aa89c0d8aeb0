package bytes

import okio.Buffer

/** Bytes to read, held in a buffer. */
class ByteInput(@JvmField val data: Buffer) {
    fun buffer(): Buffer = data
}

/** Where bytes are written. */
class ByteOutput(@JvmField val data: Buffer) {
    /** Writes the first [size] bytes of [bytes]. */
    fun writeBytes(size: Int, bytes: ByteArray) {
        data.write(bytes, 0, size)
    }
}

/** Reading a byte input whole. */
object ByteInputs {
    @JvmStatic
    fun readText(input: ByteInput): String = input.data.readUtf8()

    /** [count] bytes, or all that are left when [count] is negative. */
    @JvmStatic
    fun readBytes(input: ByteInput, count: Int): ByteArray =
        if (count < 0) input.data.readByteArray() else input.data.readByteArray(count.toLong())
}
