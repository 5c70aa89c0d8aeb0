/*
 * Handles the timeline screen's argument-free callbacks. Each instance wraps the fragment and a
 * fixed action number, and invoke runs the branch for that number. Branches read and write the
 * default preferences, launch work in the view model's scope, track analytics, navigate through
 * the fragment's updateCoordinator, or build a snackbar on the binding's coordinator. Action 6
 * returns the snackbar and every other branch returns Unit. Any action above 8 or below 0 runs the
 * else branch.
 */
package timeline

import analytics.AnalyticsParams
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.N1
import com.google.android.gms.internal.measurement.w1_2
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import app.prefs.AppPreferences
import event.state.EventState
import client.plugin.AnalyticsEvent
import app.util5.AppUtils

class TimelineClickHandler(
    val fragment: TimelineFragment,
    val action: Int
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val timelineViewModel = fragment.timelineViewModel
                val eventId = fragment.timelineViewModel.eventId
                if (timelineViewModel.isMultiEvent()) {
                    val defaultPrefs = AppPreferences.defaultPreferences
                    // Feature discovery fires once, and only for a multi-event app after the
                    // welcome was shown for this event. The feature_discovery_shown flag saved
                    // right after keeps it from firing again.
                    if (!defaultPrefs.getBoolean("feature_discovery_shown", false) && AppPreferences.getWelcomeShown().contains(eventId)) {
                        AppUtils.emitTrue(timelineViewModel.featureDiscoveryEvent)
                        val welcomePrefs = AppPreferences.defaultPreferences
                        val editor = welcomePrefs.edit()
                        AppUtils.putPreference(editor, "feature_discovery_shown" to true)
                        editor.apply()
                    }
                }
                val viewModel = fragment.timelineViewModel
                val event = EventState.eventFlow.value as Event?
                if (event != null) {
                    val time = ZonedDateTime.now()
                    val date = event.date
                    // WEEKS.between counts whole weeks from the event date to now and is negative
                    // for a future event. Example: 20 days ago gives 2, so false; 21 days ago
                    // gives 3, so true.
                    val moreThanTwoWeeks = ChronoUnit.WEEKS.between(date, time) > 2L
                    val value = viewModel.raceUpdatesFlag
                    // The flag is true only when the event was never opened and more than two
                    // weeks have passed. With no current event, the flag is left unchanged.
                    value.value = !AppPreferences.getOpenedEvents(AppPreferences.defaultPreferences).contains(viewModel.eventId) && moreThanTwoWeeks
                }
            }
            1 -> {
                N1.r(R.id.action_global_capturePhotoFragment, fragment.updateCoordinator)
            }
            2 -> {
                N1.r(R.id.action_global_routeMapFragment, fragment.updateCoordinator)
            }
            3 -> {
                N1.r(R.id.action_global_participationListFragment, fragment.updateCoordinator)
            }
            4 -> {
                val timelineViewModel = fragment.timelineViewModel
                timelineViewModel.pagination?.let {
                    // Loads the next page only when pagination exists and has a next link;
                    // otherwise nothing happens.
                    val cursor = it.links.next
                    if (cursor != null) {
                        timelineViewModel.viewModelScope.launch(block = RestartGpsAction(timelineViewModel, cursor, null, 1))
                    }
                }
            }
            5 -> {
                val viewModel = fragment.timelineViewModel
                // Launches the same coroutine as case 4, but with no cursor and 0 as the last
                // argument, then tracks the newsletter activation event.
                viewModel.viewModelScope.launch(block = RestartGpsAction(viewModel, null, 0))
                viewModel.analytics.tracker.track(AnalyticsEvent("newsletter_card_click_activate_newsletter", AnalyticsParams()))
            }
            6 -> {
                val binding = fragment.binding
                // The !! throws if the snackbar background drawable cannot be resolved.
                val drawable = fragment.requireContext().getDrawable(R.drawable.bg_snackbar)!!
                val color = fragment.requireContext().getColor(R.color.app_onPrimary)
                val text = fragment.getString(R.string.feature_timeline_set_notifications_track_position)
                val snackbar = w1_2.H(binding.coordinator, drawable, color, text, "")
                snackbar.setAction("", null)
                // This is the only branch that returns a value: the snackbar itself, with an empty
                // action label and no listener, for the caller to use.
                return snackbar
            }
            7 -> {
                fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_notifications", AnalyticsParams()))
                N1.r(R.id.action_global_notificationsFragment, fragment.updateCoordinator)
            }
            8 -> {
                fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_following", AnalyticsParams()))
                N1.r(R.id.action_global_followingFragment, fragment.updateCoordinator)
            }
            else -> {
                fragment.timelineViewModel.refresh()
                fragment.enableRaceUpdates()
            }
        }
        return Unit
    }
}
