package imagewriter

import android.media.ImageWriter

/**
 * Forwards the images it is handed to an image writer until closed; with overrideTimestamp each
 * image gets timestamp (when not -1) before it is queued.
 */
class ImageWriterForwarder(val imageWriter: ImageWriter) {
    val lock = Any()
    var closed = false
    var overrideTimestamp = false
    var timestamp = -1L

    fun close() {
        synchronized(lock) {
            closed = true
            imageWriter.close()
        }
    }
}
