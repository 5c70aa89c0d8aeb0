package entities

import storage.StorageType

/**
 * A row of the chat store's `chat_storage` table.
 */
data class ChatStorageEntity(
    val id: Long = 0L,
    val chatId: Long,
    val showId: Long,
    val type: StorageType?,
    val name: String?,
    val value: String?,
)
