package buffers

import kotlinx.io.Buffer

/** Sizes of a byte channel's buffer. */
object BufferSizes {
    /** The bytes buffered and not yet read. */
    fun remaining(buffer: Buffer): Long = buffer.size
}
