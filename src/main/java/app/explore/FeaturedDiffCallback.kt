package app.explore

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.data.model.ListUpdate

/** Featured articles are the same row when their ids match; the row is rebound when anything else changed. */
class FeaturedDiffCallback : DiffUtil.ItemCallback<ListUpdate.Featured>() {
    override fun areItemsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ListUpdate.Featured, newItem: ListUpdate.Featured): Boolean = oldItem == newItem
}
