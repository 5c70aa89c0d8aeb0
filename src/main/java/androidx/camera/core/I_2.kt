package androidx.camera.core

import androidx.camera.core.impl.S_2

/**
 * Counts the images handed to it (c, raised under the lock a) and hands each reader on to
 * onImage (j).
 */
class I_2(private val onImage: (S_2) -> Unit) {
    @JvmField
    val a = Any()

    @JvmField
    var c = 0

    fun j(reader: S_2) = onImage(reader)
}
