package entities

import java.util.Date
import java.util.UUID

/**
 * A row of the chat store's `image_meta` table.
 */
data class ImageMeta(
    val imageKey: UUID,
    val width: Long,
    val height: Long,
    val format: String,
    val imagePath: String,
    val updatedAt: Date,
)
