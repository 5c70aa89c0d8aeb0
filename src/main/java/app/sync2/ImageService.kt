package app.sync2

import android.app.Application
import image.ImageKey
import java.io.File

/** The chat SDK's image service, which the chat services are built with. */
class ImageService(
    val application: Application,
) {
    private val directory: File get() = File(application.filesDir, "close_images").apply { mkdirs() }

    /** The file the image of [key] is cached in. */
    fun fileFor(key: ImageKey): File = File(directory, key.fileName)

    /** Removes the cached image of [key]. */
    fun clearImage(key: ImageKey) {
        fileFor(key).delete()
    }

    /**
     * Makes the cache ready for the image of [key]: a cached copy older than [updatedAt] (epoch ms)
     * is dropped, so the image is fetched again when it is next shown. Returns the cache file.
     */
    fun loadImage(key: ImageKey, updatedAt: Long?): File {
        val file = fileFor(key)
        if (updatedAt != null && file.exists() && file.lastModified() < updatedAt) file.delete()
        return file
    }
}
