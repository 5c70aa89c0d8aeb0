/*
 * Checks the rules the event lists rest on: EventsAdapter appends the "load_next" row only while
 * another page can be loaded, FilterPresetMapper marks just the selected preset, and
 * DiffItemCallback matches event rows by id but never matches the load-more row.
 */
package events.list

import app.list.FilterPresetMapper
import app.mellarel.DiffItemCallback
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.SportFilterPreset
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the event lists rest on: the load-more row, the marked preset, the rows' identity. */
@RunWith(RobolectricTestRunner::class)
class EventListRulesTest {

    private val events = listOf(Event(1, "Harbour Run"), Event(2, "Dune Ride"))

    @Test
    fun loadMoreRowFollowsTheEventsOnlyWhileAnotherPageExists() {
        val adapter = EventsAdapter(false, {}, null, {})
        adapter.submitEvents(events, canLoadMore = true)
        // With canLoadMore true, the string "load_next" follows the two events as a third item.
        assertEquals(events + "load_next", adapter.currentList)
        // Position 2, the row right after both events, has view type 2.
        assertEquals(2, adapter.getItemViewType(2))

        val last = EventsAdapter(false, {}, null, {})
        last.submitEvents(events, canLoadMore = false)
        // With canLoadMore false, the list is exactly the events.
        assertEquals(events, last.currentList)
    }

    @Test
    fun onlyTheSelectedPresetIsMarked() {
        val running = SportFilterPreset(Sport.RUNNING)
        val presets = EventFilterPreset.defaultPresets() + running
        // The Triple carries the selected preset, all presets and null; the chips keep the
        // presets' order.
        val chips = FilterPresetMapper(24)(Triple(running, presets, null))
        assertEquals(presets, chips.map { it.preset })
        // Only the chip for running is marked.
        assertEquals(listOf(running), chips.filter { it.isSelected }.map { it.preset })
    }

    @Test
    fun eventRowsKeepTheirIdentityByIdAndTheLoadMoreRowIsAlwaysNew() {
        val callback = DiffItemCallback<Any>(20)
        // Same id, different name: the same row with new contents, so it is updated rather than
        // replaced.
        assertTrue(callback.areItemsTheSame(Event(1, "Harbour Run"), Event(1, "Harbour Run 2026")))
        assertFalse(callback.areContentsTheSame(Event(1, "Harbour Run"), Event(1, "Harbour Run 2026")))
        assertFalse(callback.areItemsTheSame(Event(1, "Harbour Run"), Event(2, "Harbour Run")))
        // Even two equal "load_next" strings don't count as the same item, so that row is always
        // treated as new.
        assertFalse(callback.areItemsTheSame("load_next", "load_next"))
    }
}
