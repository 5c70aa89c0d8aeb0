package Lc

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a section heading of the information tab: its title and action text */
class HeaderBinding(
    @JvmField val root: LinearLayout,
    @JvmField val action: TextView,
    @JvmField val title: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
