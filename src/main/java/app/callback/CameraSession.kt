package app.callback

/** The camera bound to a screen (CameraX's Camera): its controls and state. */
typealias CameraSession = androidx.camera.core.Camera
