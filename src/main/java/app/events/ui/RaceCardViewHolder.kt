package app.events.ui

import Vi.k_2
import app.event.binding.RaceCardsBinding
import app.event.ui2.SportCountAdapter
import app.mireria.MireRiaCallbacks
import nu.veldezo.event_core.components.RatioLayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder as o0_2

class RaceCardViewHolder(
    val binding: RaceCardsBinding,
    val callbacks: MireRiaCallbacks,
) : o0_2(binding.root) {

    /**
     * The ratio passed is 2f / 6f, about 0.33.
     */
    val layoutManager =
        RatioLayoutManager(
            binding.root.context,
            2f / 6f,
        )

    var onSelected: k_2? = null

    val adapter = SportCountAdapter { callbacks.onSportCardClick(it) }

    init {
        binding.recyclerView.apply {
            // The inner list does not take part in the parent's nested scrolling.
            isNestedScrollingEnabled = false
            // The qualifier is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@RaceCardViewHolder.adapter
        }
    }
}
