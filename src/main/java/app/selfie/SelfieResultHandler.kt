/*
 * One callback type serves the selfie screen's results, with the action code deciding what the
 * value means: the profile's participant, the loading state, the flash, the overlay list and
 * participant, a captured or cleared picture, a bound camera, a new capture, or a page index. Each
 * branch casts the argument to the type that branch expects, so a handler given the wrong kind of
 * value throws.
 */
package app.selfie

import analytics.EventParameters
import android.graphics.Bitmap
import android.widget.ScrollView
import androidx.core.view.isVisible
import app.datastore.SaveSelfieBlock
import client.plugin.AnalyticsEvent
import coroutines.Launcher
import kotlin.jvm.functions.Function1 as Callback
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class SelfieResultHandler(
    val fragment: SelfieFragment,
    val action: Int
) : Callback<Any?, Any?> {

    override fun invoke(t: Any?): Any {
        with(fragment) {
            when (action) {
                // A null profile or participant posts a null id.
                0 -> viewModel.participantLiveData.k((t as Profile?)?.participant?.id)

                1 -> binding.loadingOverlay.isVisible = t as Boolean

                2 -> {
                    val isFlashOn = t as Boolean
                    val session = cameraHelper.cameraRef
                    // Before a camera is bound there is no session, so only the icon changes.
                    if (session != null) {
                        session.cameraControl.enableTorch(isFlashOn)
                    }
                    binding.flashButton.setImageResource(if (isFlashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
                }

                3 -> with(t as Pair<List<SelfieOverlay>?, Participant?>) {
                    val overlayItems = first
                    val participant: Participant? = second
                    // The participant is set before the list, so pages bound from it can draw the
                    // participant overlay.
                    pagerAdapter.participant = participant
                    pagerAdapter.submitList(overlayItems ?: emptyList())
                    // The title strip's list is replaced in place and fully rebound, and a null
                    // list empties both adapters.
                    gridAdapter.items.clear()
                    gridAdapter.items.addAll(overlayItems ?: emptyList())
                    gridAdapter.notifyDataSetChanged()
                    binding.participantList.isVisible = true
                }

                4 -> {
                    val bitmap = t as Bitmap?
                    if (bitmap != null) {
                        binding.resultContainer.resultImage.setImageBitmap(bitmap)
                        (binding.resultContainer.resultScroll as ScrollView).isVisible = true
                        cameraHelper.cameraManager?.f()
                    } else {
                        if (fragment.hasCameraPermission()) fragment.cameraHelper.startCamera()
                        (binding.resultContainer.resultScroll as ScrollView).isVisible = false
                    }
                }

                5 -> {
                    val camera = t as app.callback.CameraSession
                    viewModel.isBusy.k(false)
                    binding.flashButton.isVisible = camera.cameraInfo.hasFlashUnit()
                }

                6 -> {
                    val bitmap = t as Bitmap
                    viewModel.run {
                        val context = requireContext()
                        // The selector and overlay are read now, at capture time, and passed with
                        // the bitmap to the save block.
                        val cameraSelector = cameraHelper.cameraSelector
                        val selectedOverlay = overlay
                        Launcher.launch(
                            androidx.lifecycle.e0_2.l(this),
                            null,
                            null,
                            SaveSelfieBlock(this, bitmap, cameraSelector, context, selectedOverlay, null, 7, false),
                            3
                        )

                        analytics.tracker.track(AnalyticsEvent("selfie_click_create_selfie", EventParameters(overlay?.title, 7)))
                    }
                }

                else -> {
                    val index = t as Int
                    // Skips the set when the pager is already on that page.
                    if (index != binding.overlayPager.currentItem) {
                        binding.overlayPager.currentItem = index
                    }
                }
            }
        }

        return Unit
    }
}

/** Sets the live data's value (the handler runs on the main thread). */
internal fun <T> androidx.lifecycle.MutableLiveData<T>.k(value: T) {
    // setValue dispatches to active observers before returning.
    this.value = value
}

/** The live data's value. */
internal fun <T> androidx.lifecycle.LiveData<T>.d(): T? = value
