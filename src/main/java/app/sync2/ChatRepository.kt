package app.sync2

import app.persistence.dao.ChatHolder
import com.garnoro.close.api.facade.ChatApiFacade

/** The chats store of the chat SDK: the stored chats ([chatDao]) and the chats part of the API. */
class ChatRepository(
    val chatDao: ChatHolder,
    val chatApiFacade: ChatApiFacade,
) {
    /** Stores a named value for the chat in its chat storage, replacing an earlier one. */
    fun storeEntry(chatId: Long, showId: Long, name: String, value: String) = chatDao.storeEntry(chatId, showId, name, value)
}
