package entities

import enums.QueueItemStatus
import java.util.Date

/**
 * A row of the chat store's `queue_item` table.
 */
data class QueueItem(
    val uuid: String,
    val type: String,
    val id: Long = 0L,
    val executeAt: Date,
    val createdAt: Date,
    val pickUpToken: String?,
    val status: QueueItemStatus,
    val chatId: Long?,
    val message: String?,
    val userId: Long?,
    val geofenceId: Long?,
    val chatMessageUuid: String?,
)
