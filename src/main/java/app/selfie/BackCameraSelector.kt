/*
 * Wraps CameraX's default back-camera selector as a CameraOption, offered through one shared
 * companion instance.
 */
package app.selfie

import androidx.camera.core.CameraSelector
import camera.CameraOption

class BackCameraSelector(selector: Any) : CameraOption(selector) {
    companion object {
        val DEFAULT_BACK_CAMERA_SELECTOR: BackCameraSelector = BackCameraSelector(CameraSelector.DEFAULT_BACK_CAMERA)
    }
}
