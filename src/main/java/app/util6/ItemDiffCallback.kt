/*
 * Compares old and new list items for RecyclerView's DiffUtil, with the type fixed at construction
 * deciding how each pair is cast and compared. DiffUtil calls areItemsTheSame to pair entries,
 * then calls areContentsTheSame only on matched pairs to decide whether a row must be rebound.
 * Types 0, 2, 3 and 4 cast both items to one class, so a list mixing other classes throws
 * ClassCastException.
 */
package app.util6

import app.list.model.StateItemBinding
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie_action.SelfieAction
import androidx.recyclerview.widget.DiffUtil

// The type selects which kind of list the items belong to.
class ItemDiffCallback(
    @JvmField val type: Int,
) : DiffUtil.ItemCallback<Any>() {
    // Full equality of two items.
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean =
        when (type) {
            0 -> (oldItem as RankedItem) == (newItem as RankedItem)
            1 -> oldItem == newItem
            2 -> (oldItem as SelfieOverlay) == (newItem as SelfieOverlay)
            // Identity, not equality: an equal but newly built SelfieAction counts as changed.
            3 -> (oldItem as SelfieAction) === (newItem as SelfieAction)
            4 -> (oldItem as StateItemBinding) == (newItem as StateItemBinding)
            else -> oldItem == newItem
        }

    // Whether two items stand for the same entry; two strings never do.
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any,
    ): Boolean =
        when (type) {
            // Rank acts as the key, so old and new items both ranked 3 pair up even if their other
            // fields differ.
            0 -> (oldItem as RankedItem).item.rank == (newItem as RankedItem).item.rank
            1 ->
                (oldItem !is String || newItem !is String) &&
                    if (oldItem is Follower && newItem is Follower) {
                        oldItem.id == newItem.id
                    } else {
                        // Non-follower items, such as two objects of one header class, pair up on
                        // class alone, and a follower never pairs with a non-follower.
                        oldItem::class.java == newItem::class.java
                    }
            2 -> (oldItem as SelfieOverlay).id == (newItem as SelfieOverlay).id
            // A rebuilt SelfieAction never matches its predecessor, so DiffUtil treats it as a
            // removal plus an insertion.
            3 -> (oldItem as SelfieAction) === (newItem as SelfieAction)
            // Bindings match on class alone; areContentsTheSame compares their content.
            4 -> (oldItem as StateItemBinding)::class.java == (newItem as StateItemBinding)::class.java
            else ->
                (oldItem !is String || newItem !is String) &&
                    if (oldItem is Notification && newItem is Notification) {
                        oldItem.id == newItem.id
                    } else {
                        oldItem::class.java == newItem::class.java
                    }
        }
}
