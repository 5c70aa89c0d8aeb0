package app.sync2

import image.ImageKey
import java.io.File

// The chat store's image cache, kept by the image service in the app's files: one file per image key.

/** The file the image of [key] is cached in. */
fun ImageService.fileFor(key: ImageKey): File =
    File(File(application.filesDir, "close_images").apply { mkdirs() }, key.fileName)

/** Removes the cached image of [key]. */
fun ImageService.clearImage(key: ImageKey) {
    fileFor(key).delete()
}

/**
 * Makes the cache ready for the image of [key]: a cached copy older than [updatedAt] (epoch ms) is
 * dropped, so the image is fetched again when it is next shown. Returns the cache file.
 */
fun ImageService.loadImage(key: ImageKey, updatedAt: Long?): File {
    val file = fileFor(key)
    if (updatedAt != null && file.exists() && file.lastModified() < updatedAt) file.delete()
    return file
}
