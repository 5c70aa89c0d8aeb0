package app.event.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a race chip of the participants search: its name and the space after it */
class RaceItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val spacer: Space,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
