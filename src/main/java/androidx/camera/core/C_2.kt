package androidx.camera.core

/** The use case that takes still pictures (CameraX's ImageCapture). */
typealias C_2 = ImageCapture
