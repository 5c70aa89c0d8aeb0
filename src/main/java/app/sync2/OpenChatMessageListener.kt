/*
 * Marks the session's chat as open when a socket event's chat_id equals the id saved in
 * preferences as the open chat; it only sets the flag and never clears it. A missing argument, a
 * non-JSONObject argument or a missing chat_id throws inside the try and is dropped.
 */
package app.sync2

import com.garnoro.close.application.BackgroundService
import logging.LogConfig
import preferences.MainLooperHolder as PreferenceStore
import io.socket.emitter.Emitter.Listener as SocketCallback

import org.json.JSONObject

class OpenChatMessageListener(
        private val owner: ChannelSession,
        private val backgroundService: BackgroundService
) : SocketCallback {
    override fun call(vararg args: Any?) {
        try {
            (args[0] as JSONObject).also { openChatMessage ->
                val chatId = openChatMessage.getLong("chat_id")
                val openChatId = PreferenceStore.get(backgroundService).getLong("com.garnoro.close.OPEN_CHAT_ID", -1)
                if (chatId == openChatId) {
                    owner.chatOpen = true
                }
            }
        } catch(e: Exception) {
            LogConfig.level
        }
    }
}
