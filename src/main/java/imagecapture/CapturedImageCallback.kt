package imagecapture

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import app.selfie.SelfieCameraController

/**
 * The selfie camera's capture (on the controller's executor): the picture taken, turned upright,
 * goes to [onPicture]; a failed capture to [onFailure].
 */
class CapturedImageCallback(
    private val controller: SelfieCameraController,
    private val onPicture: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val onFailure: kotlin.jvm.functions.Function0<Any?>,
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        val bitmap = image.use { it.toBitmap().upright(it.imageInfo.rotationDegrees) }
        onPicture.invoke(bitmap)
    }

    override fun onError(exception: ImageCaptureException) {
        onFailure.invoke()
    }

    private fun Bitmap.upright(degrees: Int): Bitmap =
        if (degrees == 0) this else Bitmap.createBitmap(this, 0, 0, width, height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
}
