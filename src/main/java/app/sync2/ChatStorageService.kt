package app.sync2

import app.persistence.dao.ChatStorageDao
import entities.ChatStorageEntity

/** The values stored per chat and event under a name (the template engine's "user." placeholders). */
class ChatStorageService(val chatStorageDao: ChatStorageDao) {
    fun getEntry(chatId: Long, name: String, showId: Long): ChatStorageEntity? =
        chatStorageDao.findByChatShowAndName(chatId, name, showId)
}
