package androidx.camera.camera2.internal

/** A camera capture session's state: [n] holds the capture request waiting to be sent, if any. */
class D_2 {
    @JvmField
    var n: Any? = null
}
