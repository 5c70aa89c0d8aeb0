/*
 * Passes a clicked value to one of the holder's three callbacks, chosen by the fixed index: 0 and
 * 1 cast it to Event, any other index casts it to ShowAllItem.
 */
package app.events.ui

import app.items.ShowAllItem
import nu.veldezo.event_core.data.model.Event

/**
 * Forwards clicks to the callbacks of the holder.
 */
class ClickListener(
    val target: CategoryViewHolder,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit = when (index) {
        0 -> target.onEventClick(value as Event)
        1 -> target.onEventHolderClick(target, value as Event)
        else -> target.onShowAllClick(value as ShowAllItem)
    }
}
