package androidx.camera.core.impl

import android.media.Image

/** A reader of camera images; i takes the next image (null when none is ready). */
interface S_2 {
    fun i(): ImageHandle?

    /** One image read; g is the platform image it wraps (null when it holds none). */
    interface ImageHandle {
        fun g(): Image?
    }
}
