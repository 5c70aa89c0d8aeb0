/*
 * Holds a dynamic overlay page and clears its loaded image when the page is dismissed or rebound.
 */
package app.selfie

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.ui.compose.Callback as Dismissible
import app.selfie.binding.DynamicOverlayBinding as BottomBarBinding
import event.state.EventState
import imageviews.ImageViewRequests
import recycler.BaseViewHolder

class ImageOverlayViewHolder(val binding: BottomBarBinding) :
    BaseViewHolder(binding.root as FrameLayout), Dismissible {
    /**
     * Layout changes inside the third view animate without animating its parents, and the spinner
     * takes the event's tint.
     */
    init {
        (binding.third as FrameLayout).layoutTransition.setAnimateParentHierarchy(false)

        (binding.fourth as ProgressBar).indeterminateTintList =
            EventState.getEventColorStateList()
    }

    /**
     * The adapter calls this before each rebind, so a recycled page does not keep the previous
     * overlay image.
     */
    override fun dismiss() {
        val overlayImage = binding.second as ImageView
        ImageViewRequests.getOrAttachStateListener(overlayImage).dispose()
        (binding.second as ImageView).setImageDrawable(null)
    }
}
