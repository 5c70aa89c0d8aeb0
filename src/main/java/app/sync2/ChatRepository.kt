package app.sync2

import app.persistence.dao.ChatHolder
import com.garnoro.close.api.facade.ChatApiFacade

/** The chats store of the chat SDK: the stored chats ([chatDao]) and the chats part of the API. */
class ChatRepository(
    val chatDao: ChatHolder,
    val chatApiFacade: ChatApiFacade,
)
