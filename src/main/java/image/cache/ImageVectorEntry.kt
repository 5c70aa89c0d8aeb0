package image.cache

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A cache entry for an [ImageVector].
 *
 * @param imageVector the [ImageVector] for this cache entry
 * @param configFlags the configuration flags stored with [imageVector]
 */
data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int,
)
