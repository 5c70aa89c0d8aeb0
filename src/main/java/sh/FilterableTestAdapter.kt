/*
 * Shows followers by display name and narrows them to a typed text. The adapter keeps two lists.
 * One is the full list given to setFollowers. The other is the list on screen, which is that full
 * list or a filtered part of it. Filtering always starts from the full list. Its result replaces
 * the list on screen through the same diff that setFollowers uses.
 */
package sh

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.ui2.ActionHandler
import nu.veldezo.event_core.data.model.Follower

/**
 * Followers by name, narrowed by a typed text; a tap hands the follower to [onFollowerClick].
 * [setFollowers] gives the whole list, the filter shows the followers whose name holds the text.
 */
class FilterableTestAdapter(val onFollowerClick: (Follower) -> Unit) :
    ListAdapter<Follower, FilterableTestAdapter.Holder>(Diff), Filterable {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * The full list, which every filter pass starts from; the list on screen may be only part of
     * it.
     */
    private var all: List<Follower> = emptyList()

    fun setFollowers(followers: List<Follower>) {
        all = followers
        /**
         * Replacing the shown list as well drops any filter in effect until the text is filtered
         * again.
         */
        submitList(followers)
    }

    /**
     * Reads from the list on screen, so a position means a row as it is shown now, filtered or
     * not.
     */
    public override fun getItem(position: Int): Follower = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )
        // One handler is made for each holder and given this adapter.
        val onClick = ActionHandler(21, this)
        holder.text.setOnClickListener {
            // The position is read at click time, because rows move when a filter changes the
            // list. NO_POSITION, for example while the row is being removed, ignores the click.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick.invoke(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position).displayName
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Null or blank text shows the full list. Otherwise the match ignores case, so "  an "
            // keeps "Ann" and "Dana".
            val text = constraint?.toString()?.trim().orEmpty()
            val found = if (text.isEmpty()) all else all.filter { it.displayName.contains(text, ignoreCase = true) }
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The filtered list is diffed with Diff against the list on screen, so only changed
            // rows are rebound.
            submitList(results.values as List<Follower>)
        }
    }

    private object Diff : DiffUtil.ItemCallback<Follower>() {
        /**
         * A follower with the same id is the same row. Its row is rebound only when equals reports
         * a change.
         */
        override fun areItemsTheSame(oldItem: Follower, newItem: Follower) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Follower, newItem: Follower) = oldItem == newItem
    }
}
