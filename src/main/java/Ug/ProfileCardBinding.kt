package Ug

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The strip's header card, a root only */
class ProfileCardBinding(
    @JvmField val kind: Int,
    @JvmField val root: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
