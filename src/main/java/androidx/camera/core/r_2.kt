package androidx.camera.core

import android.content.Context

/** What CameraX is started with: the application's context. */
class r_2(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    /** The camera provider started with that context (started once, on first use). */
    val j: com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> by lazy {
        androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this.context)
    }
}
