package androidx.camera.camera2.internal

/**
 * A camera resource kept open while it is used: [a_2] counts its users; [e] is the job that
 * releases it once no user is left.
 */
class t0_2(var a_2: Any) {
    var e: Any? = null
}

/** The count of a camera resource's users. */
class D_2 {
    var c: Int = 0
}
