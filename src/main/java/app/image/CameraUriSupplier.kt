package app.image

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The content uri the camera writes the new picture to: a fixed file in the cache, shared through
 * the app's FileProvider (authority: package name + ".fileprovider").
 */
class CameraUriSupplier(private val context: Context) : () -> Uri {
    override fun invoke(): Uri {
        val file = File(context.cacheDir, "image_picker_camera.jpg")
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
