/*
 * Sends a value from the events list screen to the fragment, picking the action by type. Type 0
 * sets the refresh spinner, types 1 and 2 submit lists to two adapters, type 3 logs and opens a
 * tapped event, and any other type applies a filter preset.
 */
package events.list

import app.analytics.AnalyticsParams
import navigation.navigateSafe
import client.plugin.AnalyticsEvent
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.feature.events_list.EventsListFragment

class EventsListCallbacks(
    private val fragment: EventsListFragment,
    private val type: Int,
) : (Any?) -> Unit {

    /**
     * The value's real type depends on type, so each branch casts it; a mismatched value throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                fragment.binding.eventsListRefresh.isRefreshing = (value as Boolean)
            }

            1 -> {
                fragment.eventsAdapter.submitList(value as List<Any>)
            }

            2 -> {
                // The load-next row is added only when the view model's pagination has a next
                // link; with null pagination the list ends without it.
                fragment.adapter.submitEvents(
                    items = value as List<Any>,
                    canLoadMore = fragment.viewModel.pagination?.links?.next != null
                )
            }

            3 -> {
                val event = value as Event
                val viewModel = fragment.viewModel
                val eventId = event.id
                viewModel.tracker.analytics.logEvent(
                    AnalyticsEvent("event_overview_click_event", AnalyticsParams(eventId, 2))
                )
                fragment.navController.navigateSafe(OpenEventDirections(eventId))
            }

            else -> fragment.viewModel.applyFilterPreset((value as EventFilterPreset))
        }
    }
}
