package app.ads

/** Holds a pending camera request; a click on its cancel button drops it. */
fun interface CameraRequestHolder {
    fun cancel()
}
