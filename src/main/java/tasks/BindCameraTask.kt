package tasks

import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import app.selfie.SelfieCameraController
import com.google.common.util.concurrent.ListenableFuture
import d0.e_2

/**
 * Kind 16: once the camera provider has started, binds the selfie camera to the screen: the
 * preview into the preview view and the still capture, on the chosen camera, for the screen's
 * lifecycle. Use cases bound before are unbound first.
 */
class BindCameraTask(
    private val kind: Int,
    private val started: ListenableFuture<e_2>,
    private val controller: SelfieCameraController,
) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val holder = started.get()
                val provider = holder.provider ?: return
                controller.cameraManager = holder
                val preview = Preview.Builder().build()
                preview.surfaceProvider = controller.previewView.surfaceProvider
                provider.unbindAll()
                controller.cameraRef = provider.bindToLifecycle(
                    controller.lifecycleOwner,
                    controller.cameraSelector.selector as CameraSelector,
                    preview,
                    controller.imageCapture,
                )
            }
            else -> throw IllegalArgumentException("No camera task $kind")
        }
    }
}
