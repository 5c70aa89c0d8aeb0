package androidx.camera.core.impl

/** Told when a reader has an image available (h). */
fun interface Q_2 {
    fun h(reader: S_2)
}
