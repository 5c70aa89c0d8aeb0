package app.mireria

import app.dependency.AnalyticsParams
import app.directions.EventDetailsDirection
import app.event.binding.SwipeRefreshBinding
import navigation.NavigationUtils
import app.navigation.BottomSheetController
import client.plugin.AnalyticsEvent
import com.bumptech.glide.d_2
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class MireRiaActions(val fragment: MireRiaFragment, val uiMode: Int) :
    (Any) -> Unit {
    /**
     * uiMode selects the behaviour. 0 refreshes the view model and 1 drives the swipe-refresh
     * indicator from a Boolean. 2 drops view references and detaches the list adapter. Any other
     * value opens an event or a filter preset.
     */
    override fun invoke(arg: Any) {
        when (uiMode) {
            0 -> {
                arg as Event
                fragment.viewModel.refresh()
            }
            1 -> fragment.binding12.swipeRefresh.setRefreshing(arg as Boolean)
            2 -> {
                val binding: SwipeRefreshBinding = arg as SwipeRefreshBinding
                binding.appBar.f(fragment)
                fragment.shapeLeft = null
                fragment.shapeRight = null
                binding.list.adapter = null
            }

            else -> {
                val rootArgs = fragment.rootArgs
                // The click is tracked before navigating. Arguments that are neither Event nor
                // EventFilterPreset do nothing.
                if (arg is Event) {
                    fragment.viewModel.analytics.tracker.track(
                        AnalyticsEvent(
                            "event_overview_click_event",
                            AnalyticsParams(arg.id, arg.name)
                        )
                    )
                    NavigationUtils.navigate(rootArgs.value as BottomSheetController, EventDetailsDirection(arg.id))
                } else if (arg is EventFilterPreset) {
                    NavigationUtils.navigate(
                        rootArgs.value as BottomSheetController,
                        d_2.n(arg, 6)
                    )
                }
            }
        }
    }
}
