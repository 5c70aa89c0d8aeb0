/*
 * Feeds RaceGrouper a list of races, a selected race id and a list of dates. Each resulting
 * ItemWrapper is cast to a RaceDate group to inspect its date, its races and which wrappers are
 * selected. Three races give one group with a null date, sorted by start time. Seven races over
 * two days give one group per start date, and only the listed date is marked selected.
 */
package app.races

import app.list.model.ItemWrapper
import app.races.ui.RaceDate
import app.requests.RaceGrouper
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Test

class RaceGrouperTest {

    /**
     * Every race starts in May 2026 on the given day and hour in UTC, so start order is decided by
     * day first and then by hour.
     */
    private fun race(id: Long, day: Int, hour: Int) = Race(
        id, "Race $id", ZonedDateTime.of(2026, 5, day, hour, 0, 0, 0, ZoneOffset.UTC), 10_000.0,
        RaceState.BEFORE, Sport.entries.first(), RaceStartType.entries.first(), RaceStats(), null,
    )

    @Suppress("UNCHECKED_CAST")
    private fun groups(result: Collection<ItemWrapper<*>>) = result.map { it as ItemWrapper<RaceDate> }

    @Test
    fun fewRacesFormOneUndatedGroupInStartOrderWithTheSelectedRaceMarked() {
        val result = groups(RaceGrouper(listOf(race(1, 2, 12), race(2, 1, 9), race(3, 1, 8)), 2L, emptyList()).group())

        assertEquals(1, result.size)
        assertEquals(null, result[0].item.date)
        // Race 3 starts on 1 May at 08:00, race 2 on 1 May at 09:00 and race 1 on 2 May at 12:00,
        // giving 3, 2, 1; only race 2, the id passed in, is selected.
        assertEquals(listOf(3L, 2L, 1L), result[0].item.races.map { (it.item as Race).id })
        assertEquals(listOf(false, true, false), result[0].item.races.map { it.selected })
    }

    @Test
    fun manyRacesAreGroupedByStartDateAndOnlyTheChosenDatesAreOpen() {
        // Races 1 to 4 start on 1 May and races 5 to 7 on 3 May, each at the hour equal to its id.
        // Race 5, the selected one, is therefore the first of the second group.
        val races = (1L..7L).map { race(it, if (it <= 4) 1 else 3, it.toInt()) }
        val result = groups(RaceGrouper(races, 5L, listOf(LocalDate.of(2026, 5, 3))).group())

        assertEquals(listOf(LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 3)), result.map { it.item.date })
        assertEquals(listOf(false, true), result.map { it.selected })
        assertEquals(listOf(4, 3), result.map { it.item.races.size })
        assertEquals(true, result[1].item.races.first().selected)
    }
}
