package androidx.camera.core.impl

import android.util.Size

/** Options of CameraX's image output configuration. */
object P_2 {
    /** The resolution the output is asked to have. */
    @JvmField
    val m3: Config.Option<Size> = ImageOutputConfig.OPTION_TARGET_RESOLUTION
}
