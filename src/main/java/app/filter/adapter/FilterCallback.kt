/*
 * Acts as a function on one nullable value and turns row events into filter changes according to
 * its type. Most types copy the owner's filterState with a single field replaced and hand the copy
 * to onFilterChanged. PERIOD shows a date picker instead, and EXPAND only toggles a key in the
 * owner's expandedItems.
 */
package app.filter.adapter

import com.google.android.material.datepicker.MaterialDatePicker
import country.data.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

class FilterCallback(
    private val owner: FilterAdapter,
    private val type: Type,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (type) {
            Type.SPORT -> {
                // The value must be a SportItem; null or any other type throws.
                val sport = (value as SportItem).sport
                val selected = owner.filterState.sport?.toMutableList() ?: mutableListOf()

                if (selected.contains(sport)) {
                    selected.remove(sport)
                } else {
                    selected.add(sport)
                }

                // An emptied selection becomes null. For example, if only one sport is chosen and
                // it is tapped again, the sport filter is dropped rather than left as an empty
                // list.
                owner.onFilterChanged.invoke(owner.filterState.copy(sport = selected.takeIf { it.isNotEmpty() }))
            }

            Type.COUNTRY -> owner.onFilterChanged.invoke(owner.filterState.copy(country = value as Country?))
            Type.DISTANCE -> owner.onFilterChanged.invoke(owner.filterState.copy(distance = value as List<Int>?))
            Type.STATE -> owner.onFilterChanged.invoke(owner.filterState.copy(state = value as List<RaceState>?))
            // The picker is shown with no tag, and the choice made in it does not pass through
            // this branch.
            Type.PERIOD -> (value as MaterialDatePicker<*>).show(owner.fragmentManager, null)
            Type.DATE_RANGE -> owner.onFilterChanged.invoke(owner.filterState.copy(date = value as DateRange?))
            // Only the owner's expandedItems list changes. Nothing is rebound here, so the row
            // reflects the change at its next bind.
            Type.EXPAND -> {
                val key = value as EventFilterKey

                if (owner.expandedItems.contains(key)) {
                    owner.expandedItems.remove(key)
                } else {
                    owner.expandedItems.add(key)
                }
            }
        }
    }

    enum class Type {
        SPORT,
        COUNTRY,
        DISTANCE,
        STATE,
        PERIOD,
        DATE_RANGE,
        EXPAND
    }
}
