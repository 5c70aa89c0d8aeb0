/*
 * Reacts to each destination change in four steps. It logs a screen_view analytics event built
 * from the destination label and the current event state. For non-dialog destinations it sets the
 * visibility of the bottom navigation and the feature button. Last, it launches MainTask kind 4 in
 * the view model scope.
 */
package app.main

import analytics.AnalyticsParams
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import event.state.EventState
import client.plugin.AnalyticsEvent
import androidx.navigation.NavDestination as B_2
import androidx.navigation.NavController as G_2
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import main.MainActivityTask

class MainActivityNavigationListener(private val activity: MainActivity) :
    j4.q_2 {

    override fun a(controller: G_2, destination: B_2) {
        val viewModel = activity.mainViewModel
        // A null label is sent as the text "null".
        val screenClass = destination.label.toString()
        val analyticsLogger = viewModel.analytics.analyticsLogger

        val screenClassParam = "screen_class" to screenClass
        val eventId = EventState.getEventId()
        // -1 marks that no event is selected, so it is sent as null. For example, an id of 42 is
        // sent as "42".
        val eventIdValue = if (eventId == -1L) null else eventId.toString()
        val eventIdParam = "event_id" to eventIdValue
        // An empty event name is sent as null as well.
        val eventName = EventState.getEventName().takeIf { it.isNotEmpty() }
        val params = mapOf(screenClassParam, eventIdParam, "event_name" to eventName)
        analyticsLogger.logEvent(AnalyticsEvent("screen_view", AnalyticsParams(params)))

        // Dialog destinations leave the bottom navigation as it is
        if (destination.navigatorName != "dialog") {
            // The bar shows only for destinations whose id is in bottomNavItemIds.
            activity.binding.bottomNavigation.isVisible = activity.bottomNavItemIds.contains(destination.id)

            val feature = Feature.LIVE_TRACKING
            feature.applyIfEnabled(MainActivityTask(activity, 1))
            // The feature button is touched only when live tracking is off and routes are on.
            // Otherwise its visibility is left as it was.
            if (!feature.isEnabled && Feature.ROUTE.isEnabled) {
                activity.binding.featureButton.isVisible = activity.isBottomNavVisibleWithOddItems()
            }
        }

        val mainViewModel = activity.mainViewModel
        // This launch runs for dialog destinations too, after the analytics event.
        mainViewModel.viewModelScope.launch(block = MainTask(mainViewModel, null, 4))
    }
}
