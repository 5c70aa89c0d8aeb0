package viewbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the featured update card */
class BottomBarBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val titleOrProgress: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val date: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
