package app.selfie.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/**
 * The views of a dynamic selfie overlay page (item_selfie_overlay_dynamic): the participant image
 * rendered from a view (first), the overlay image (second), the image container (third) and the
 * loading indicator (fourth). variant names the layout the binding was built from.
 */
class DynamicOverlayBinding(
    @JvmField val root: FrameLayout,
    @JvmField val first: ImageView,
    @JvmField val fourth: ProgressBar,
    @JvmField val second: ImageView,
    @JvmField val third: FrameLayout,
    @JvmField val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
