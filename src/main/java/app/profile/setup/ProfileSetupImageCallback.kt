/*
 * Routes the results of the profile image screen's launchers and applies window insets to its
 * content. Each instance is bound to one fragment and a caseIndex fixed at registration, so one
 * class serves several launchers. A confirmation leads to the camera or a permission request, and
 * a taken photo or a picked URI goes to fragment.startCrop. The crop screen's result starts
 * ProfileImageTask on the fragment's view model. The same instance can also serve as the insets
 * listener, turning system insets into margins on binding.content.
 */
package app.profile.setup

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import app.crop.CroppedImage as CropImageResult
import app.crop.uri
import app.helpers.SharedHelpers
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import tasks.ProfileImageTask

// Result callback shared by the image screen's launchers; caseIndex picks the launcher.
class ProfileSetupImageCallback(
    val fragment: ProfileSetupImageFragment,
    val caseIndex: Int,
) : ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {

    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws if this launcher delivers anything but a Boolean; false leaves
                // the screen unchanged.
                val confirmed = result as Boolean
                if (confirmed) {
                    // With the permission already held, the camera opens at once and writes to
                    // photoUri; otherwise the CAMERA permission is requested first.
                    if (SharedHelpers.hasCameraPermission(fragment)) {
                        fragment.takePictureLauncher.launch(fragment.photoUri.value as Uri)
                    } else {
                        fragment.permissionLauncher.launch("android.permission.CAMERA")
                    }
                }
            }
            2 -> {
                val success = result as Boolean
                if (success) {
                    // The camera reported success, so the photo is at the photoUri handed to
                    // takePictureLauncher in case 0, and cropping starts from there.
                    fragment.startCrop(fragment.photoUri.value as Uri)
                }
            }
            3 -> {
                // Null means no image was picked, and then nothing happens.
                val uri = result as Uri?
                if (uri != null) {
                    fragment.startCrop(uri)
                }
            }
            else -> {
                // Every other index, including 1, is read as the crop screen's ActivityResult;
                // resultCode -1 is Activity.RESULT_OK, so a cancelled crop is ignored.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val data: Intent? = activityResult.data
                    val cropImageResult: CropImageResult? = data?.getParcelableExtra<CropImageResult>("CROP_IMAGE_EXTRA_RESULT")
                    if (cropImageResult != null) {
                        val uri = cropImageResult.uri
                        if (uri != null) {
                            val imageViewModel: ProfileImageViewModel = fragment.viewModel
                            // The task runs in viewModelScope, so its lifetime follows the view
                            // model rather than this callback.
                            imageViewModel.viewModelScope.launch(block = ProfileImageTask(imageViewModel, uri, null, 8))
                        }
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        val content = fragment.binding.content
        val params = content.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = systemInsets.left
        params.rightMargin = systemInsets.right
        params.topMargin = systemInsets.top
        params.bottomMargin = systemInsets.bottom
        // Reassigning the params makes the view apply the new margins; the insets are returned
        // unconsumed so children still receive them.
        content.layoutParams = params
        return insets
    }
}
