package helpers

import android.content.Context
import preferences.MainLooperHolder

/**
 * The chat open on screen, kept in the chat SDK's preferences: the socket listener marks a new
 * message of that chat as seen (OPEN_CHAT_ID, -1 when none is open). Both pages of the chat
 * screen (info space or chat) count as the chat being open.
 */
object ChatHelpers {
    fun setOpenChat(context: Context?, chatId: Long?, isInfoSpace: Boolean) {
        if (context == null) return
        MainLooperHolder.get(context).edit()
            .putLong("com.garnoro.close.OPEN_CHAT_ID", chatId ?: -1L)
            .apply()
    }

    fun clearOpenChat(context: Context?) {
        if (context == null) return
        MainLooperHolder.get(context).edit()
            .remove("com.garnoro.close.OPEN_CHAT_ID")
            .apply()
    }
}
