/*
 * Shows arbitrary objects as single text rows, using the platform's simple_list_item_1 layout and
 * each item's toString(). A tap is resolved to the holder's current position and passed to an
 * ActionHandler built with code 16 and this adapter; taps at NO_POSITION are dropped.
 */
package app.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler

/** A list of options shown by their text; a tap hands the option to [onItemClick]. */
class OptionAdapter(val onItemClick: (Any?) -> Unit) : ListAdapter<Any, OptionAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )
        val onClick = ActionHandler(16, this)
        holder.text.setOnClickListener {
            // The position is read at tap time rather than at creation, because a recycled holder
            // shows a different item.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick.invoke(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position).toString()
    }

    /**
     * Equality decides both identity and content, so a changed option counts as a removal plus an
     * insertion, not a rebind.
     */
    private object Diff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
