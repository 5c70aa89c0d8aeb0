/*
 * Carries a Uuid's two Long halves through Java serialization. Uuid.writeReplace fills a proxy,
 * which writes both halves. On reading, readResolve turns the proxy back into a Uuid.
 */
package uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Externalizable needs this public no-argument constructor so the stream can create the proxy
 * before calling readExternal.
 */
class UuidSerializationProxy() : Externalizable {
    companion object {
        private const val serialVersionUID: Long = 0
    }

    var mostSignificantBits: Long = 0
    var leastSignificantBits: Long = 0

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    /**
     * Reads the halves in the same order writeExternal writes them, most significant first;
     * swapping them would mix up the two halves.
     */
    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    /**
     * Called after readExternal; when both halves are zero it returns the shared Uuid.NIL instance
     * instead of a new one.
     */
    private fun readResolve(): Any =
        if (mostSignificantBits == 0L && leastSignificantBits == 0L) Uuid.NIL else Uuid(mostSignificantBits, leastSignificantBits)
}
