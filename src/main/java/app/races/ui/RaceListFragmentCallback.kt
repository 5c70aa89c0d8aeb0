package app.races.ui

import app.list.model.ItemWrapper
import com.google.android.gms.internal.measurement.F1_2
import java.time.LocalDate
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment

/**
 * Handle clicks on the dates and races, and updates of the race list.
 */
class RaceListFragmentCallback(
    val fragment: RaceListBottomSheetFragment,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {

            // A copy is edited and assigned back, so the stored list is never mutated in place.
            0 -> {
                // Toggle the selection of the clicked date
                val date = value as LocalDate
                val selectedDates = fragment.viewModel.selectedDates
                val dates = selectedDates.value.toMutableList()
                if (dates.any { it == date }) {
                    dates.remove(date)
                } else {
                    dates.add(date)
                }
                selectedDates.value = dates
            }

            1 -> {
                // The race id is sent as a fragment result under request_selected_race, then the
                // sheet closes.
                val race = value as Race
                fragment.parentFragmentManager.setFragmentResult(
                    "request_selected_race",
                    F1_2.i(
                        "key_selected_race" to race.id,
                    ),
                )
                fragment.navController.popBackStack()
            }

            else -> fragment.listAdapter.submitList(
                buildList {
                    // Each group becomes a date row, followed by its races only when selected; for
                    // example, A selected with two races and B not gives A, race, race, B.
                    for (entry in value as List<ItemWrapper<*>>) {
                        val selected = entry.selected
                        val date = (entry.item as RaceDate).date
                        if (date != null) {
                            add(ItemWrapper(date, selected))
                        }
                        // The races of a date are only listed while the date is expanded
                        if (selected) {
                            addAll((entry.item as RaceDate).races)
                        }
                    }
                },
            )
        }
    }
}
