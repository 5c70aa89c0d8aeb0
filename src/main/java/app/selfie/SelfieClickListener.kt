/*
 * Routes each click on the selfie screen to one fragment action, chosen by the code the listener
 * was built with: going back, taking a picture, toggling the flash, switching cameras, or sharing
 * to the timeline or with friends.
 */
package app.selfie

import analytics.EventParameters
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isVisible
import client.plugin.AnalyticsEvent
import imagecapture.CapturedImageCallback
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class SelfieClickListener(
    val fragment: SelfieFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            when (action) {

                0 -> handleBackPress()

                // Without camera permission the tap does nothing. The old URI is cleared so a
                // later share saves the current bitmap instead of reusing it.
                1 -> if (hasCameraPermission()) {
                    viewModel.imageUri = null
                    binding.loadingOverlay.isVisible = true
                    val controller = cameraHelper
                    // The capture callback gets handler 6, which saves the bitmap and logs the
                    // creation, and callback 1, which hides the loading overlay and emits a
                    // network error.
                    controller.imageCapture.takePicture(
                        controller.executor,
                        CapturedImageCallback(
                            controller,
                            SelfieResultHandler(
                                this,
                                6
                            ),
                            CameraStartCallback(
                                this,
                                1
                            )
                        )
                    )
                }

                2 -> {
                    val flashState = viewModel.flashOn
                    // A missing value counts as off, so the first tap turns the flash on.
                    val isFlashOn = flashState.d() as Boolean?
                    flashState.k(!(isFlashOn ?: false))
                }

                3 -> {
                    // Anything other than the front default switches to front, so only the front
                    // instance flips to back; the camera is restarted to apply the new selector.
                    cameraHelper.cameraSelector =
                        if (cameraHelper.cameraSelector == FrontCameraSelector.DEFAULT_FRONT_CAMERA_SELECTOR) BackCameraSelector.DEFAULT_BACK_CAMERA_SELECTOR else FrontCameraSelector.DEFAULT_FRONT_CAMERA_SELECTOR
                    cameraHelper.startCamera()
                }

                4 -> handleBackPress()

                5 -> with(viewModel) {
                    analytics.tracker.track(AnalyticsEvent("selfie_click_share_on_timeline", EventParameters(overlay?.title, 7)))
                    // A saved picture's URI is shared directly; otherwise the bitmap is saved
                    // first and the result goes to ShareCallback 2.
                    val uri = imageUri
                    if (uri != null) {
                        timelineShareRequests.k(uri)
                    } else {
                        saveBitmap(
                            pictureBitmap.d() as Bitmap?,
                            ShareCallback(this, 2)
                        )
                    }
                }

                else -> with(viewModel) {
                    analytics.tracker.track(AnalyticsEvent("selfie_click_share_with_friends", EventParameters(overlay?.title, 7)))
                    // Same path as the timeline share, using the friends request stream and
                    // ShareCallback 1.
                    val uri = imageUri
                    if (uri != null) {
                        friendsShareRequests.k(uri)
                    } else {
                        saveBitmap(
                            pictureBitmap.d() as Bitmap?,
                            ShareCallback(this, 1)
                        )
                    }
                }
            }
        }
    }
}
