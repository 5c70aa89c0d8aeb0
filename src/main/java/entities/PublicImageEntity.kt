package entities

import java.util.UUID

/**
 * A row of the chat store's `public_image` table.
 */
data class PublicImageEntity(
    val imageKey: UUID,
    val url: String,
    val width: Long,
    val height: Long,
    val format: String,
)
