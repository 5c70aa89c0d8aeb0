/*
 * Puts a horizontal sponsor list inside one row of an outer list. The constructor builds a
 * horizontal LinearLayoutManager and a SponsorAdapter that passes each click to onSponsorClick. It
 * then attaches both, plus a spacing decoration, to the binding's RecyclerView. The
 * SavedStateViewHolder methods give the outer list this row's position and the layout manager that
 * holds its scroll state.
 */
package app.event.ui.holders

import Ug.RecyclerBinding
import Vi.SavedStateViewHolder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.ui.holders.SpacingItemDecoration
import recycler.BaseViewHolder
import timeline.SponsorAdapter

/** The information tab's row of sponsors: a horizontal list; a click hands the sponsor to [onSponsorClick]. */
class SponsorListViewHolder(
    val binding: RecyclerBinding,
    val onSponsorClick: (Any?) -> Unit,
) : BaseViewHolder(binding.root), SavedStateViewHolder {

    /**
     * Kept as a field, not only set on the view, because stateHolder() must return this same
     * instance.
     */
    val layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)

    val adapter = SponsorAdapter(false) { onSponsorClick(it) }

    init {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(binding.recyclerView, 0))
    }

    /**
     * This is RecyclerView.NO_POSITION (-1) while the holder is unbound or its position is still
     * pending.
     */
    override fun currentPosition(): Int = bindingAdapterPosition

    override fun stateHolder(): RecyclerView.LayoutManager = layoutManager
}
