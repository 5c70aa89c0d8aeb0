/*
 * Per-channel state shared by socket listeners: the socket, a volatile chat-open flag, and
 * LiveData connection status.
 */
package app.sync2

import androidx.lifecycle.MutableLiveData as N_2
import com.garvizo.close.channel.sdk.CloseChannelConfig
import io.socket.client.Socket as q_2

class ChannelSession(
        val closeChannelConfig: CloseChannelConfig
) {
    var socket: q_2? = null

    @Volatile
    var chatOpen = false

    val connectionState = N_2<Boolean>()
}
