/*
 * Shares a captured result image for each share event. invoke runs share() on the caller's
 * continuation: it captures a bitmap, writes it on the IO dispatcher to a cache file, and opens a
 * chooser for ACTION_SEND with a content URI.
 */
package util

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import capture.ShareImageCapturer
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * On each share event: captures the result card, writes it as a PNG into the cache and offers it
 * to the apps that can share an image.
 */
class ShareEventHandler(
    val capturer: ShareImageCapturer,
    val fragment: Fragment,
    val completion: Continuation<Any?>?,
) : Function3<CoroutineScope, Any?, Continuation<Unit>, Any?> {

    /**
     * Returns Unit or the suspension marker, as the collector's suspending lambda expects. The
     * event value itself is ignored.
     */
    override fun invoke(scope: CoroutineScope, event: Any?, continuation: Continuation<Unit>): Any? =
        (suspend { share() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun share() {
        val bitmap = capturer.capture()
        val context = fragment.requireContext()
        val file = withContext(Dispatchers.IO) {
            val dir = File(context.cacheDir, "shared").apply { mkdirs() }
            // The file name is fixed, so each share overwrites the previous image.
            File(dir, "result.png").also { out ->
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The read-URI grant flag lets the chosen app open the file through this content URI.
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
