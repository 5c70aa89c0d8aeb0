package app.datastore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import app.selfie.FrontCameraSelector
import camera.CameraOption
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.SelfieOverlay
import selfie.SelfieViewModel

/**
 * Stores a picture the selfie camera took as the selfie: a front-camera picture is mirrored back
 * to how the user saw it, the overlay's image is drawn over it, and the result is written as a
 * JPEG to the app's cache; the view model then shows it with its share buttons. [kind] 7 is that store; [replace] and
 * [completion] are the compiled call's and change nothing.
 */
class SaveSelfieBlock(
    private val viewModel: SelfieViewModel,
    private val bitmap: Bitmap,
    private val cameraSelector: CameraOption,
    private val context: Context,
    private val overlay: SelfieOverlay?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") replace: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                viewModel.isBusy.value = true
                try {
                    val (uri, picture) = withContext(Dispatchers.IO) { store() }
                    // The stored picture shows with its share buttons, which hand this file on.
                    viewModel.imageUri = uri
                    viewModel.pictureBitmap.value = picture
                } finally {
                    viewModel.isBusy.value = false
                }
            }
            else -> throw IllegalArgumentException("No selfie store of kind $kind")
        }
    }

    private fun store(): Pair<Uri, Bitmap> {
        val mirrored = cameraSelector === FrontCameraSelector.DEFAULT_FRONT_CAMERA_SELECTOR
        val picture = if (mirrored) {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { preScale(-1f, 1f) }, true)
        } else {
            bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        val result = if (picture.isMutable) picture else picture.copy(Bitmap.Config.ARGB_8888, true)
        // An overlay that cannot be loaded leaves the picture as it is.
        overlay?.imageUrl?.let { url ->
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()?.let { image ->
                Canvas(result).drawBitmap(image, null, Rect(0, 0, result.width, result.height), null)
            }
        }
        val file = File(context.cacheDir, "selfie_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file) to result
    }
}
