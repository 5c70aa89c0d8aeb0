package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows hand their item to onItemClick when clicked. */
abstract class ClickableListAdapter(
    val onItemClick: (Any?) -> Any?,
    diffCallback: DiffUtil.ItemCallback<Any?>,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(diffCallback) {
    public override fun getItem(position: Int): Any? = super.getItem(position)
}
