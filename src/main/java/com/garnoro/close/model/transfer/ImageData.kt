package com.garnoro.close.model.transfer

import entities.PublicImageEntity
import java.util.UUID

/**
 * An image as the server describes it: its key, where to fetch it, its size and format
 * (the fields of the chat store's public_image row).
 */
data class ImageData(
    val imageKey: UUID,
    val url: String,
    val width: Long,
    val height: Long,
    val format: String,
) {
    /** The public_image row this image is stored as. */
    fun toEntity(): PublicImageEntity = PublicImageEntity(imageKey, url, width, height, format)
}
