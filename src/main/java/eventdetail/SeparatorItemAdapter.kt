/*
 * Inflates the platform's one-line list item for each entry and sets its text; the list diffs with
 * the callback it is given, such as DIFF_CALLBACK, which compares items by equality.
 */
package eventdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Race

/** The event's related items (its races), one text row each: a race by its name. */
class SeparatorItemAdapter(diff: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, SeparatorItemAdapter.Holder>(diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * An item that is not a Race shows its toString, so mixed lists still fill their rows.
         */
        holder.text.text = getItem(position).let { (it as? Race)?.name ?: it.toString() }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Identity and contents both use equals, so an item whose data changed counts as one
            // row removed and one inserted, not as an update.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
