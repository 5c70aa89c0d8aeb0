/*
 * Items are shown as plain text rows from the platform's simple_list_item_1 layout. Lists are
 * diffed by each item's value, and a highlighted item is shown through the view's selected state.
 */
package ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler
import app.list.model.ItemHolder

/** A list of items, one row with each item's text; a tap hands the item's value to [roadDataConsumer]. */
class EvenMoreWidgetListAdapter(val roadDataConsumer: (Any?) -> Unit) :
    ListAdapter<ItemHolder, EvenMoreWidgetListAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * This is widened to public so code outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): ItemHolder = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )
        /**
         * One handler is made per holder, when the holder is created, not on every bind.
         */
        val onClick = ActionHandler(14, this)
        holder.text.setOnClickListener {
            // The position is read at tap time because rows move after a diff. NO_POSITION, given
            // while a row is being removed or before layout, is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick.invoke(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.model.text
        // This is set on every bind, so a recycled row drops a highlight left from its earlier
        // item.
        holder.text.isSelected = item.isHighlighted
    }

    private object Diff : DiffUtil.ItemCallback<ItemHolder>() {
        /**
         * Two holders with equal values count as the same row even if their other fields differ.
         */
        override fun areItemsTheSame(oldItem: ItemHolder, newItem: ItemHolder) = oldItem.value == newItem.value
        override fun areContentsTheSame(oldItem: ItemHolder, newItem: ItemHolder) = oldItem == newItem
    }
}
