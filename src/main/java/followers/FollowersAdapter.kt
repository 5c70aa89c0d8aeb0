package followers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Follower

/**
 * The followers list: one row per follower with its name; a long press removes the follower.
 * Showing the last row asks for the next page, unless [forceComplete] says the list is whole.
 */
class FollowersAdapter(
    private val forceComplete: Boolean,
    private val onDeleteFollower: (Follower) -> Unit,
    private val loadMore: () -> Unit,
) : ListAdapter<Follower, FollowersAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val follower = getItem(position)
        holder.text.text = follower.displayName
        holder.text.setOnLongClickListener {
            onDeleteFollower(follower)
            true
        }
        if (!forceComplete && position == itemCount - 1) loadMore()
    }

    private object Diff : DiffUtil.ItemCallback<Follower>() {
        override fun areItemsTheSame(oldItem: Follower, newItem: Follower) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Follower, newItem: Follower) = oldItem == newItem
    }
}
