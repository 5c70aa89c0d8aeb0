/*
 * Sets up a horizontal shortcut list inside one row of the outer list. It exposes that list's
 * layout manager and the row's position so the outer list can keep the inner scroll for each row.
 */
package Vi

import Ug.RecyclerBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.ui.holders.SpacingItemDecoration
import recycler.BaseViewHolder
import timeline.ShortcutAdapter

/** The information tab's row of shortcuts: a horizontal list; a click hands the shortcut to [onShortcutClick]. */
class ShortcutListViewHolder(
    val binding: RecyclerBinding,
    val onShortcutClick: (Any?) -> Unit,
) : BaseViewHolder(binding.root), SavedStateViewHolder {

    /**
     * Kept as a field because stateHolder must return this same instance.
     */
    val layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)

    /**
     * Each click from the inner adapter goes unchanged to onShortcutClick.
     */
    val adapter = ShortcutAdapter { onShortcutClick(it) }

    init {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Added once per holder here; adding it on every bind would stack the spacing.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(binding.recyclerView, 0))
    }

    /**
     * The position in the outer adapter, which keys the saved scroll state.
     */
    override fun currentPosition(): Int = bindingAdapterPosition

    override fun stateHolder(): RecyclerView.LayoutManager = layoutManager
}
