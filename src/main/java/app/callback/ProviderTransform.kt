package app.callback

import androidx.camera.lifecycle.ProcessCameraProvider
import configuration.ConfigFactory
import d0.e_2

/** Keeps the started CameraX provider in the app-wide holder and hands the holder on. */
@Suppress("UNUSED_PARAMETER")
class ProviderTransform(kind: Int, private val config: ConfigFactory) : (ProcessCameraProvider) -> e_2 {
    override fun invoke(provider: ProcessCameraProvider): e_2 {
        e_2.g.provider = provider
        return e_2.g
    }
}
