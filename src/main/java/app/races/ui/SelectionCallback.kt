package app.races.ui

import java.time.LocalDate
import nu.veldezo.event_core.data.model.Race

/**
 * Passes the item at the clicked position to the date or race callback of the adapter.
 */
class SelectionCallback(
    val adapter: RaceListAdapter,
    val index: Int,
) : (Any?) -> Unit {

    /**
     * value is an adapter position; index 0 expects a LocalDate item there, and any other index
     * expects a Race.
     */
    override fun invoke(value: Any?): Unit = when (index) {
        0 -> adapter.onDateClick(adapter.p(value as Int).item as LocalDate)
        else -> adapter.onRaceClick(adapter.p(value as Int).item as Race)
    }
}
