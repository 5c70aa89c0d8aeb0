package Ug

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of a selfie card: the picture and its time */
class SelfieItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val image: ImageView,
    @JvmField val time: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
