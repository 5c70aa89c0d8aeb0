package Lc

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of an update card with a picture (a participant's start or a general update); the slots hold what each card puts there */
class ParticipantBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val frame: View,
    @JvmField val image: View,
    @JvmField val group: View,
    @JvmField val caption: TextView,
    @JvmField val meta: View,
    @JvmField val detail: TextView,
    @JvmField val heading: View,
) : ViewBinding {
    override fun getRoot(): View = root
}
