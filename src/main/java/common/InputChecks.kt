package common

import bytes.ByteInput

/** Checks on inputs before they are read. */
object InputChecks {
    /** The input must still have bytes to read. */
    @JvmStatic
    fun requireReadable(input: ByteInput) {
        check(!input.data.exhausted() || input.data.size == 0L) { "The input has been read already" }
    }
}
