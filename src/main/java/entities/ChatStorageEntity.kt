package entities

/**
 * A row of the chat store's `chat_storage` table.
 */
data class ChatStorageEntity(
    val id: Long = 0L,
    val chatId: Long,
    val showId: Long,
    val type: String,
    val name: String,
    val value: String,
)
