package Ug

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list that is its own root */
class RecyclerBinding(
    @JvmField val root: RecyclerView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
