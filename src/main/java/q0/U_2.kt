package q0

import kotlinx.coroutines.channels.Channel

/**
 * Redraws on request, one redraw a frame: y receives the requests, t is what is redrawn (a
 * [f0_2]); with no t, requests are taken and dropped.
 */
open class U_2 {
    /** Requests to redraw; several sent before one is taken count as one. */
    class Requests {
        private val channel = Channel<Unit>(Channel.CONFLATED)

        fun request() {
            channel.trySend(Unit)
        }

        /** Waits for the next request. */
        suspend fun e() {
            channel.receive()
        }
    }

    var y: Requests? = Requests()
    var t: Any? = null
}
