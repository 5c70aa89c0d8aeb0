/*
 * Wraps CameraX's default front-camera selector as a CameraOption; the shared instance is the
 * starting selector and the camera toggle's reference.
 */
package app.selfie

import androidx.camera.core.CameraSelector
import camera.CameraOption

class FrontCameraSelector(selector: Any) : CameraOption(selector) {
    companion object {
        val DEFAULT_FRONT_CAMERA_SELECTOR: FrontCameraSelector = FrontCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA)
    }
}
