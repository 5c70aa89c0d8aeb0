package app.flow

import Yf.U_2
import Yf.b0_2
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Shared flow of [Int] values whose current value is the last replayed one.
 */
class SharedReplayBuffer(
    replay: Int,
    extraBufferCapacity: Int,
    overflow: BufferOverflow
) : U_2<Int>(replay, extraBufferCapacity, overflow), b0_2<Int> {

    override val value: Int
        get() = synchronized(this) {
            // The mask wraps the index only when the buffer size is a power of two; e.g. o() + k =
            // 5 with size 4 reads slot 0.
            val buffer = h!!
            (buffer[(i + (o() + k - i).toInt() - 1L).toInt() and buffer.size - 1] as Number).toInt()
        }

    /**
     * Emits the last replayed value increased by [delta].
     */
    fun increment(delta: Int) {
        // The read and the q call share one lock, so no other emit can run between them.
        synchronized(this) {
            val buffer = h!!
            q((buffer[(i + (o() + k - i).toInt() - 1L).toInt() and buffer.size - 1] as Number).toInt() + delta)
        }
    }
}
