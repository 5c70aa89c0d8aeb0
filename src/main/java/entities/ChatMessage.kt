package entities

import java.util.Date

/**
 * A row of the chat store's `chat_message` table.
 */
data class ChatMessage(
    val uuid: String,
    val chatId: Long,
    val sticky: Boolean,
    val fromUserId: Long,
    val toUserId: Long,
    val messageTime: Date,
    val type: String,
    val body: String?,
    val buttonText: String?,
    val url: String?,
    val openUrlInApp: Boolean,
    val width: Long,
    val height: Long,
    val origin: String,
    val backgroundColor: String?,
    val textColor: String?,
    val carousel: String?,
    val carouselSortOrder: Long?,
    val title: String?,
    val description: String?,
    val sortOrder: Long,
    val updatedAt: Date,
    val localStateFlags: Long,
)
