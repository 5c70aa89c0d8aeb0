package app.selfie.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/**
 * The views of a plain selfie overlay page (item_selfie_overlay_image): the loading indicator, the
 * overlay image and the image container. variant names the layout the binding was built from.
 */
class OverlayImageBinding(
    @JvmField val root: FrameLayout,
    @JvmField val progress: ProgressBar,
    @JvmField val image: ImageView,
    @JvmField val container: FrameLayout,
    @JvmField val variant: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
