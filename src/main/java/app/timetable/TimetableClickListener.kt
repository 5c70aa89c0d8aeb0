/*
 * Handles clicks on the timetable screen, with behaviour chosen by kind. Kind 0 logs a share event
 * and shares the race link; kind 1 logs a map event and navigates to the map destination for the
 * race; any other kind navigates up. The analytics event is tracked before the action, and each
 * event carries the race ID and the view model's current race name.
 */
package app.timetable

import analytics.AnalyticsParams
import android.view.View
import app.list.model.ShareContent
import app.ui.helpers.AppHelpers
import client.plugin.AnalyticsEvent
import directions.MapDirections
import event.state.EventState
import navigation.NavigationUtils
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class TimetableClickListener(
    private val fragment: TimetableFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val timetableViewModel = fragment.timetableViewModel
                val id = fragment.args.raceId
                timetableViewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "timetable_click_share",
                        AnalyticsParams(id, timetableViewModel.raceName.value),
                    )
                )
                // The share payload combines the race ID from the fragment arguments with the
                // global EventState.eventId.
                AppHelpers.shareEventLink(
                    (fragment.requireActivity()),
                    ShareContent("timetable", "race_id", fragment.args.raceId, EventState.eventId)
                )
            }

            1 -> {
                val timetableViewModel = fragment.timetableViewModel
                val id = fragment.args.raceId
                timetableViewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "timetable_click_show_map",
                        AnalyticsParams(id, timetableViewModel.raceName.value),
                    )
                )

                NavigationUtils.navigate(
                    fragment.navController,
                    MapDirections.create(5, 0L, fragment.args.raceId)
                )
            }

            else -> {
                // This branch records no analytics event.
                fragment.navController.navigateUp()
            }
        }
    }
}
