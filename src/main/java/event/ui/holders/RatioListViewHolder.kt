package event.ui.holders

import databinding.RatioListBinding

import nu.veldezo.event_core.components.RatioLayoutManager
import timeline.SponsorAdapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class RatioListViewHolder(
    private val binding: RatioListBinding,
    showLabels: Boolean,
    private val onItemClick: (Any?) -> Unit,
) : o0_2(binding.recyclerView), EventRepository {

    /**
     * Built with a ratio of 0.5f.
     */
    private val layoutManager = RatioLayoutManager(binding.recyclerView.context, 0.5f)

    private val adapter = SponsorAdapter(showLabels) { onItemClick(it) }

    init {
        binding.recyclerView.run {
            setLayoutManager(this@RatioListViewHolder.layoutManager)
            setAdapter(this@RatioListViewHolder.adapter)
            // Mode 0 takes the larger dimension and adds left spacing from the second item on.
            h(SpacingItemDecoration(this, 0))
        }
    }

    override fun layoutManager(): androidx.recyclerview.widget.a {
        return layoutManager
    }
}
