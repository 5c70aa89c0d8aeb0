/*
 * Posts connection state to the session's LiveData: flag 0 posts true and any other flag posts
 * false. postValue works from socket threads, and observers see only the latest pending value.
 */
package app.sync2

import logging.LogConfig
import io.socket.emitter.Emitter.Listener as SocketCallback

class SocketStateListener(
        private val owner: ChannelSession,
        private val flag: Int
) : SocketCallback {
    override fun call(vararg args: Any?) {
        when (flag) {
            0 -> {
                owner.connectionState.postValue(true)
                LogConfig.level
            }
            else -> {
                owner.connectionState.postValue(false)
                LogConfig.level
            }
        }
    }
}
