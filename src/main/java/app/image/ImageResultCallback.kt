/*
 * Handles activity results on behalf of an ImagePickerHelper, and kind decides how the input is
 * read. Boolean inputs gate launching the camera or cropping the camera Uri, and a nullable Uri is
 * cropped when present. Any other kind reads a crop result and passes its content Uri to the
 * helper's listener.
 */
package app.image

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.ContextCompat

import com.canhub.cropper.CropImage.ActivityResult as CropOutput

import androidx.activity.result.ActivityResult as PickResult
import androidx.activity.result.ActivityResultCallback as ResultCallback

class ImageResultCallback(
        private val viewModel: ImagePickerHelper,
        private val kind: Int,
) : ResultCallback<Any?> {
    override fun onActivityResult(input: Any?) {
        when (kind) {
            0 -> {
                if (input as Boolean) {
                    // If the camera permission is already granted, the camera launcher starts with
                    // cameraUri; otherwise the permission launcher requests the permission first.
                    if (ContextCompat.checkSelfPermission(viewModel.activity, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        viewModel.cameraLauncher.launch(viewModel.cameraUri.value)
                    } else {
                        viewModel.permissionLauncher.launch(android.Manifest.permission.CAMERA)
                    }
                }

            }
            1 -> {
                if (input as Boolean) {
                    // cameraUri must hold a value here, because a null fails the cast.
                    viewModel.startCrop(viewModel.activity, viewModel.cameraUri.value as Uri)
                }
            }
            2 -> {
                val uri = input as Uri?
                if (uri != null) {
                    viewModel.startCrop(viewModel.activity, uri)
                }
            }
            else -> {
                val result = input as PickResult
                // Cancelled or failed results are ignored, and the safe calls skip the listener
                // when the intent, the extra or uriContent is missing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val imageCropResult: CropOutput? = result.data?.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
                    imageCropResult?.uriContent?.let { viewModel.listener.invoke(it) }
                }
            }
        }
    }
}
