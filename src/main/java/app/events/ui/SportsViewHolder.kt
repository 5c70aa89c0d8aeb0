package app.events.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.binding.HorizontalListBinding
import app.event.ui2.SportCountAdapter
import app.view.ScrollStateHolder
import recycler.BaseViewHolder

/**
 * The sports of the events overview as a horizontal row of cards, each with its number of
 * events; a card click gets its sport.
 */
class SportsViewHolder(
    val binding: HorizontalListBinding,
    onSportClick: (Any?) -> Unit,
) : BaseViewHolder(binding.root), ScrollStateHolder {

    val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    val sportsAdapter = SportCountAdapter({ sport: Any? -> onSportClick(sport) })

    init {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = sportsAdapter
    }

    override fun adapterPosition(): Int = bindingAdapterPosition

    override fun layoutManager(): RecyclerView.LayoutManager = layoutManager
}
