/*
 * Sorts races with RaceFilter(1), wraps each with a flag marking the race whose id equals raceId,
 * then returns either one undated group or one group per start date. Date groups are flagged when
 * their date appears in raceDates, while the single undated group is always flagged.
 */
package app.requests

import app.comparators.RaceFilter
import app.list.model.ItemWrapper
import app.races.ui.RaceDate
import nu.veldezo.event_core.data.model.Race
import java.time.LocalDate

class RaceGrouper(
    private val races: List<Race>,
    private val raceId: Long,
    private val raceDates: List<LocalDate>
) {
    fun group(): Collection<ItemWrapper<*>> {
        val sortedRaces = races.sortedWith(RaceFilter(1))

        var wrappedRaces = ArrayList<ItemWrapper<Race>>(sortedRaces.size)
        for (race in sortedRaces) {
            // If no race matches raceId, every flag is false.
            wrappedRaces.add(ItemWrapper(race, race.id == raceId))
        }

        // Few races are shown as a single undated group
        if (wrappedRaces.size <= 6) {
            // For example, five races give one RaceDate with a null date, while seven races take
            // the per-date path below.
            val raceDate = RaceDate(wrappedRaces, null)
            return listOf(ItemWrapper(raceDate, true))
        }

        var iterator = wrappedRaces.iterator()
        // LinkedHashMap keeps dates in first-seen order, so groups follow the sorted race order
        // rather than calendar order.
        var dateGroups = LinkedHashMap<LocalDate, ArrayList<ItemWrapper<Race>>>()

        // Groups the races by the local date of their start time, keeping the sorted order
        while (iterator.hasNext()) {
            val item = iterator.next()
            val date = item.item.startTime.toLocalDate()
            var group = dateGroups[date]

            if (group == null) {
                group = ArrayList()
                dateGroups[date] = group
            }

            group.add(item)
        }

        val result = ArrayList<ItemWrapper<RaceDate>>(dateGroups.size)
        for (entry in dateGroups.entries) {
            val raceDate = RaceDate(entry.value, entry.key)
            result.add(ItemWrapper(raceDate, raceDates.contains(entry.key)))
        }

        return result
    }
}
