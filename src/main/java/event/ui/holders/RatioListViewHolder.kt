/*
 * Hosts a nested sponsor list: a SponsorAdapter under a RatioLayoutManager, with item clicks
 * passed on to onItemClick. Through SavedStateViewHolder it exposes that layout manager as the
 * state holder and its own bindingAdapterPosition as the current position.
 */
package event.ui.holders

import Ug.RecyclerBinding as RatioListBinding
import Vi.SavedStateViewHolder
import androidx.recyclerview.widget.RecyclerView

import nu.veldezo.event_core.components.RatioLayoutManager
import timeline.SponsorAdapter

import recycler.BaseViewHolder as o0_2

class RatioListViewHolder(
    val binding: RatioListBinding,
    showLabels: Boolean,
    private val onItemClick: (Any?) -> Unit,
) : o0_2(binding.recyclerView), SavedStateViewHolder {

    val layoutManager = RatioLayoutManager(binding.recyclerView.context, 0.5f)

    val adapter = SponsorAdapter(showLabels) { onItemClick(it) }

    init {
        binding.recyclerView.run {
            setLayoutManager(this@RatioListViewHolder.layoutManager)
            setAdapter(this@RatioListViewHolder.adapter)
            // Mode 0 matches none of the named modes. So the spacing is the non-small dimension in
            // pixels, and every item after the first gets it as a left offset.
            addItemDecoration(SpacingItemDecoration(this, 0))
        }
    }

    override fun stateHolder(): RecyclerView.LayoutManager {
        return layoutManager
    }

    override fun currentPosition(): Int = bindingAdapterPosition
}
