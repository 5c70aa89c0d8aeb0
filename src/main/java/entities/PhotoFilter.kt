package entities

import java.util.Date

/**
 * A row of the chat store's `photo_filter` table.
 */
data class PhotoFilter(
    val photoFilterId: Long,
    val showId: Long,
    val name: String,
    val chatId: Long,
    val active: Boolean,
    val startDateTime: Date?,
    val endDateTime: Date?,
    val id: Long = 0L,
)
