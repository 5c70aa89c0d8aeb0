package d0

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

/**
 * The app-wide camera provider: CameraX's ProcessCameraProvider once it is ready. [g] is the one
 * instance; [b] is the future of its start, created once under the lock [a].
 */
class e_2 private constructor() {
    @JvmField
    val a = Any()

    @JvmField
    var b: ListenableFuture<ProcessCameraProvider>? = null

    /** The started provider; null until the start has finished. */
    @Volatile
    var provider: ProcessCameraProvider? = null

    /** Unbinds every use case from the camera (the preview stops), while the provider is started. */
    fun f() {
        provider?.unbindAll()
    }

    companion object {
        @JvmField
        val g = e_2()
    }
}
