package app.selfie.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The views of one title in the selfie overlay strip (item_selfie_overlay_title): the title text and
 * three spacers, a leading one (first), one after the last title (third) and one between titles (fourth).
 */
class BottomBarBinding(
    @JvmField val root: LinearLayout,
    @JvmField val second: TextView,
    @JvmField val first: Space,
    @JvmField val third: Space,
    @JvmField val fourth: Space,
) : ViewBinding {
    override fun getRoot(): View = root
}
