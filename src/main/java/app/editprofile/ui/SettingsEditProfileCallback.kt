/*
 * Receives the results of the edit-profile picture steps, picked by resultType: a permission
 * answer, a boolean result for the fragment's cameraUri, a nullable Uri and a crop result. Each
 * step leads to the next until the cropped image's URI is launched as a task in the view model's
 * scope. The same class also moves window insets into the header's margins.
 */
package app.editprofile.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment
import coroutines.CoroutineLauncher
import app.crop.CroppedImage
import app.dispatch.SuspendingTask
import app.insets.InsetsListener
import app.insets.WindowInsetsState
import app.insets.impl
import app.insets.insetsOf
import app.crop.uri
import app.helpers.SharedHelpers as PermissionUtils
import app.result.LaunchResult
import app.result.ResultCallback

class SettingsEditProfileCallback(
    val fragment: SettingsEditProfileFragment,
    val resultType: Int
) : ResultCallback, InsetsListener {
    override fun onActivityResult(result: Any?) {
        when (resultType) {
            1 -> {
                val granted = result as Boolean
                if (granted) {
                    // A granted answer is checked again against the camera permission: with it,
                    // the launcher starts with cameraUri, and without it the CAMERA permission is
                    // requested; a denied answer does nothing.
                    if (PermissionUtils.hasCameraPermission(fragment)) {
                        val uri = fragment.cameraUri.value
                        fragment.launcher.launch(uri)
                    } else {
                        fragment.permissionLauncher.launch("android.permission.CAMERA")
                    }
                }
            }
            2 -> {
                val success = result as Boolean
                if (success) {
                    val uri = fragment.cameraUri.value
                    // Only a true result crops, and it crops cameraUri rather than anything in the
                    // result; a null Uri in the next branch is likewise ignored.
                    fragment.launchCrop(uri)
                }
            }
            3 -> {
                val uri = result as Uri?
                if (uri != null) {
                    fragment.launchCrop(uri)
                }
            }
            else -> {
                val res = result as LaunchResult
                // -1 is Activity.RESULT_OK; a cancelled crop, a missing extra or a CroppedImage
                // without a uri ends the flow without any message.
                val isSuccess = res.resultCode == -1
                if (isSuccess) {
                    val uri = res.data?.getParcelableExtra<CroppedImage>("CROP_IMAGE_EXTRA_RESULT")
                    if (uri != null) {
                        val dest = uri.uri
                        if (dest != null) {
                            val vm = fragment.viewModel.value
                            CoroutineLauncher.launch(vm.viewModelScope, null, null, SuspendingTask(vm, dest, null, 3), 3)
                        }
                    }
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsState
    ): WindowInsetsState {
        // The top, left and right of these insets become the header's margins; the bottom is not
        // used, and the insets are returned as received.
        val bars = insets.impl.insetsOf(519)
        val headerLayout = fragment.binding.header
        val params = headerLayout.layoutParams

        val mlp = params as ViewGroup.MarginLayoutParams
        mlp.topMargin = bars.top
        mlp.leftMargin = bars.left
        mlp.rightMargin = bars.right
        headerLayout.layoutParams = mlp

        return insets
    }
}

/**
 * The edit-profile flow's picture upload (task 3, launched for a cropped picture): the picture at
 * [uri] becomes the profile picture. Loading shows while it uploads; a failure shows the general
 * error, a success closes the screen.
 */
private fun SuspendingTask(
    viewModel: editprofile.ShopProductRepository,
    uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    kind: Int,
): suspend kotlinx.coroutines.CoroutineScope.() -> Any? = {
    check(kind == 3) { "No picture task $kind" }
    viewModel.loading.value = true
    val bytes = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Reading runs on Dispatchers.IO, and use closes the stream; when openInputStream returns
        // null, bytes is null and no upload happens.
        appcontext.AppContextHolder.appContext.contentResolver.openInputStream(uri)?.use { it.readBytes() }
    }
    val result = bytes?.let { viewModel.profileRepository.uploadAvatar(it) }
    viewModel.loading.value = false
    if (result?.status == nu.veldezo.shared.data.network.Status.SUCCESS) {
        viewModel.saveEvent.emit(Unit)
    } else {
        // Any result that isn't SUCCESS, including no result when the picture couldn't be opened,
        // shows the general error; loading was already cleared above on both paths.
        viewModel.errorMessage.value = nu.veldezo.event_core.R.string.error_general
    }
}
