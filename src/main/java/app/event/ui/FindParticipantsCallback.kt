/*
 * Handles values pushed to the participant search screen, with `kind`, fixed when the object is
 * built, choosing one of six branches: a refresh flag, a tapped participant, the race list, a page
 * of participants, a refresh request, or a chosen race. Each branch casts `value` to the type its
 * kind expects. A value of the wrong type therefore throws ClassCastException, except in kind 1,
 * which checks the type first.
 */
package app.event.ui

import app.callbacks.RaceListCommitCallback
import app.geojson.FeatureCollection
import app.list.model.ItemPair as RaceItem
import app.navigation.BottomSheetController
import app.routing.navigate
import ranking.detailDirections
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment
import java.time.ZonedDateTime

class FindParticipantsCallback(
    val fragment: FindParticipantsFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val unit = Unit
        when (kind) {
            0 -> {
                fragment.binding.swipeRefresh.isRefreshing = value as Boolean
                return unit
            }

            1 -> {
                // Values that are not a Participant are dropped without navigating.
                if (value is Participant) {
                    navigate(
                        fragment.args.value as BottomSheetController,
                        value.detailDirections(),
                    )
                }
                return unit
            }

            2 -> {
                // The cast is unchecked, so an element of the wrong type fails only when it is
                // later read as a RaceItem.
                val races = value as List<RaceItem>
                // The submitted list is one entry longer than `races`. For example, three races
                // with none selected give four items, and the first, the placeholder with id -1,
                // is marked selected. The commit callback still gets the original `races`.
                fragment.adapter.asyncDiffer.submitList(
                    buildList {
                        // Leading "all races" entry, selected when no race is selected
                        add(
                            RaceItem(
                                Race(
                                    -1L,
                                    "",
                                    ZonedDateTime.now(),
                                    0.0,
                                    RaceState.BEFORE,
                                    Sport.UNKNOWN,
                                    RaceStartType.GUNTIME,
                                    RaceStats(),
                                    FeatureCollection(emptyList()),
                                ),
                                !races.any { it.selected },
                            ),
                        )
                        addAll(races)
                    },
                    RaceListCommitCallback(15, races, fragment),
                )
                return unit
            }

            3 -> {
                // The second argument is true only when the current pagination has a next link, so
                // the adapter knows whether more pages follow.
                fragment.participantAdapter.submitParticipants(
                    value as List<Participant>,
                    fragment.viewModel.pagination?.links?.next != null,
                )
                return unit
            }

            4 -> {
                // This kind ignores `value`.
                fragment.viewModel.refresh()
                return unit
            }

            else -> {
                // Covers every kind outside 0 to 4 and stores the chosen race's id as the selected
                // one.
                fragment.viewModel.selectedRaceId.value = (value as Race).id
                return unit
            }
        }
    }
}
