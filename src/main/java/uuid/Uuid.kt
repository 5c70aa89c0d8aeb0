package uuid

import androidx.camera.core.c_2

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

/**
 * Equality, hash and order depend only on the two 64-bit halves, so two instances with the same
 * bits are interchangeable.
 */
public class Uuid internal constructor(
    public val mostSignificantBits: Long,
    public val leastSignificantBits: Long,
) : Comparable<Uuid>, Serializable {

    override fun equals(other: Any?): Boolean =
        this === other || other is Uuid
            && mostSignificantBits == other.mostSignificantBits
            && leastSignificantBits == other.leastSignificantBits

    override fun hashCode(): Int =
        (mostSignificantBits xor leastSignificantBits).hashCode()

    /**
     * Compares this UUID with the specified [other] UUID numerically.
     *
     * The most significant bits of two UUID values are compared as unsigned integers,
     * and if they are equal then the least significant bits, again as unsigned integers,
     * are compared.
     *
     * @return -1, 0 or 1, when this UUID value is less, equal or greater than the [other] UUID value, respectively.
     */
    override fun compareTo(other: Uuid): Int =
        if (mostSignificantBits != other.mostSignificantBits) {
            // Inverting the sign bit turns our signed Long into an unsigned one
            (mostSignificantBits xor Long.MIN_VALUE).compareTo(other.mostSignificantBits xor Long.MIN_VALUE)
        } else {
            (leastSignificantBits xor Long.MIN_VALUE).compareTo(other.leastSignificantBits xor Long.MIN_VALUE)
        }

    override fun toString(): String {
        // Dashes go at indices 8, 13, 18 and 23 of the 36-byte buffer, giving the 8-4-4-4-12
        // layout.
        val bytes = ByteArray(36)
        c_2.m(mostSignificantBits, bytes, 0, 0, 4)
        '-'.code.toByte().let { bytes[8] = it }
        c_2.m(mostSignificantBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        c_2.m(mostSignificantBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        c_2.m(leastSignificantBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        c_2.m(leastSignificantBits, bytes, 24, 2, 8)
        return bytes.decodeToString()
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(ois: ObjectInputStream) {
        // Direct deserialization is always rejected; instances come back only through the proxy
        // that writeReplace emits.
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    /**
     * The serialized form is the proxy's two longs, never this class's own fields.
     */
    private fun writeReplace(): Any {
        val proxy = UuidSerializationProxy()
        proxy.mostSignificantBits = mostSignificantBits
        proxy.leastSignificantBits = leastSignificantBits
        return proxy
    }

    public companion object {
        /**
         * The UUID that has the most significant 64 bits and the least significant 64 bits set to zeros.
         */
        public val NIL: Uuid = Uuid(0L, 0L)
    }
}
