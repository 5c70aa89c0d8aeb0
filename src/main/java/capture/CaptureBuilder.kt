package capture

import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.MutableConfig

/** Builds the still-picture use case (CameraX's ImageCapture.Builder); [options] are its settings. */
@Suppress("UNUSED_PARAMETER", "RestrictedApi")
class CaptureBuilder(kind: Int) {
    private val builder = ImageCapture.Builder()

    /** The settings the use case is built with. */
    val options: MutableConfig
        get() = builder.mutableConfig

    fun build(): ImageCapture = builder.build()
}
