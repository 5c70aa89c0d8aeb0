package androidx.camera.core

import android.content.Context

/** What CameraX is started with: the application's context. */
class r_2(context: Context) {
    @JvmField
    val context: Context = context.applicationContext
}
