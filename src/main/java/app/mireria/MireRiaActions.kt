/*
 * Routes one untyped callback argument to a screen action chosen by uiMode, always acting on the
 * held fragment. Mode 0 expects an Event and reloads the view model. Mode 1 sets the
 * pull-to-refresh spinner. Mode 2 tears the given binding down. Any other mode navigates. Each
 * branch casts the argument, so an argument that does not match the mode throws
 * ClassCastException.
 */
package app.mireria

import analytics.AnalyticsParams
import androidx.navigation.fragment.findNavController
import app.directions.EventDetailsDirection
import app.directions.OpenEventsListDirection
import navigation.navigateSafe
import client.plugin.AnalyticsEvent
import nu.veldezo.event_core.databinding.FragmentMireRiaBinding
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class MireRiaActions(val fragment: MireRiaFragment, val uiMode: Int) :
    (Any) -> Unit {
    /** Loads the overview again (the screen's refresh). */
    fun refresh() = fragment.viewModel.refresh()

    override fun invoke(arg: Any) {
        when (uiMode) {
            0 -> {
                arg as Event
                fragment.viewModel.refresh()
            }
            1 -> fragment.binding.refresh2.setRefreshing(arg as Boolean)
            2 -> {
                val binding: FragmentMireRiaBinding = arg as FragmentMireRiaBinding
                // The app bar listener is removed, the header views are released and the adapter
                // is detached, so the binding no longer holds the fragment or its rows.
                binding.appBar.removeOnOffsetChangedListener(fragment)
                fragment.headerLeft = null
                fragment.headerRight = null
                binding.recycler.adapter = null
            }

            else -> {
                val navController = fragment.findNavController()
                // An Event is tracked with its id and name and then opens its details, and a
                // filter preset opens the events list. Any other argument type does nothing.
                if (arg is Event) {
                    fragment.viewModel.analytics.tracker.track(
                        AnalyticsEvent(
                            "event_overview_click_event",
                            AnalyticsParams("event_id" to arg.id, "event_name" to arg.name)
                        )
                    )
                    navController.navigateSafe(EventDetailsDirection(arg.id))
                } else if (arg is EventFilterPreset) {
                    navController.navigateSafe(OpenEventsListDirection(arg))
                }
            }
        }
    }
}
