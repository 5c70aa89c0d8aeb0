package initializers

import androidx.camera.core.r_2
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import d0.e_2

/** A start-up task; kind 20 starts CameraX for the app-wide camera provider. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class InitTask<T>(private val kind: Int, private val holder: e_2, private val cameraX: r_2) {
    /** Starts the task and gives the future of its result. */
    fun start(): ListenableFuture<T> = when (kind) {
        20 -> ProcessCameraProvider.getInstance(cameraX.context) as ListenableFuture<T>
        else -> throw IllegalArgumentException("No start-up task $kind")
    }
}
