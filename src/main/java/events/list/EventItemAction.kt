/*
 * Maps a row position to the adapter's event there: mode 0 calls the click handler, any other mode
 * the optional secondary handler.
 */
package events.list

import nu.veldezo.event_core.data.model.Event

class EventItemAction(
    private val adapter: EventsAdapter,
    private val mode: Int,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when (mode) {
            0 -> adapter.onEventClick(adapter.currentList[position] as Event)
            else -> adapter.onEventSecondaryClick?.invoke(adapter.currentList[position] as Event)
        }
    }
}
