/*
 * Holds a nested horizontal list of sport counts inside one list item; the adapter is attached
 * once, at construction, and each click in it is passed on unchanged to callbacks.
 */
package app.events.ui

import app.event.binding.HorizontalListBinding as RaceCardsBinding
import app.event.ui2.SportCountAdapter
import event.ui.holders.SpacingItemDecoration
import nu.veldezo.event_core.components.RatioLayoutManager
import recycler.BaseViewHolder

class RaceCardViewHolder(
    val binding: RaceCardsBinding,
    val callbacks: (Any?) -> Unit,
) : BaseViewHolder(binding.root) {

    val layoutManager =
        RatioLayoutManager(
            binding.root.context,
            2f / 6f,
        )

    var decoration: SpacingItemDecoration? = null

    val sportsAdapter = SportCountAdapter({ sport: Any? -> callbacks(sport) }, 0)

    init {
        binding.recyclerView.apply {
            // Turned off so the inner list does not take part in nested scrolling with the list
            // that contains it.
            isNestedScrollingEnabled = false
            adapter = this@RaceCardViewHolder.sportsAdapter
        }
    }
}
