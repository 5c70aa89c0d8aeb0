/*
 * Handles clicks on the tracking map screen, with the integer given at construction choosing the
 * branch; the clicked view is never read. Branches change state on the fragment's tracking or map
 * view model, record analytics events, navigate, or open a dialog, sheet or settings page.
 * Suspending work is launched in the view model's scope and ends after onClick returns.
 * Location-dependent branches go through the fragment's permission handling, with a
 * TrackingActions or LocationRequestAction as the follow-up.
 */
package app.tracking.map

import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsParams
import app.compose.showComposeSheet
import app.dialog.LocationRationaleDialogContent
import app.ui.compose.MessageDialog
import app.route.NoRoute
import app.settings.LocationSettingsHelper
import client.plugin.AnalyticsEvent
import com.google.android.gms.internal.measurement.N1
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class TrackingClickListener(
    private val fragment: TrackingMapFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.navController.navigateUp()
            }
            1 -> {
                fragment.trackingViewModel.analytics.tracker.track(
                    AnalyticsEvent("live_tracking_click_following", AnalyticsParams())
                )
                N1.r(R.id.navigation_following, fragment.navController)
            }
            2 -> {
                // The selection is cleared before the location settings check starts;
                // TrackingMapCallback with code 13 receives the check's outcome.
                fragment.trackingViewModel.clearSelection(null)
                LocationSettingsHelper.checkLocationSettings(
                    fragment.requireContext(),
                    TrackingMapCallback(fragment, 13)
                )
            }
            3 -> {
                val viewModel = fragment.trackingViewModel
                viewModel.analytics.tracker.track(
                    AnalyticsEvent("live_tracking_click_toggle_markers", AnalyticsParams())
                )
                // A null lock state counts as unlocked, so the first click locks the camera.
                val state = viewModel.isCameraLocked.value ?: false
                viewModel.isCameraLocked.value = !state
            }
            4 -> {
                fragment.handleLocationPermission(true, LocationRequestAction(fragment, false))
            }
            5 -> {
                val viewModel = fragment.mapViewModel
                val onStarted = TrackingMapCallback(fragment, 14)
                viewModel.viewModelScope.launch {
                    viewModel.startTrackingSession(onStarted)
                }
            }
            6 -> {
                // The follow-up is TrackingActions code 5, which resumes the tracking session;
                // code 9 below passes code 4, which starts tracking.
                fragment.handleLocationPermission(true, TrackingActions(fragment, 5))
            }
            7 -> {
                val context = fragment.requireContext()
                val dialog = MessageDialog(context, 0)
                dialog.setTitle(R.string.tracking_population_default_header)
                dialog.setMessage(R.string.tracking_population_default_text)
                dialog.setNegativeButton(R.string.application_cancel)
                dialog.setPositiveButton(
                    R.string.application_continue,
                    TrackingDialogClickListener(fragment, 3)
                )
                dialog.show()
            }
            8 -> {
                val viewModel = fragment.mapViewModel
                val participant = viewModel.participantLive.value
                // Refreshing needs a participant; when none is loaded, the click does nothing.
                if (participant != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.refreshStatus(participant)
                    }
                }
            }
            9 -> {
                fragment.handleLocationPermission(true, TrackingActions(fragment, 4))
            }
            10 -> {
                val viewModel = fragment.mapViewModel
                // The stop runs in the view model's scope and completes after the click has
                // returned.
                viewModel.viewModelScope.launch {
                    viewModel.stopTracking()
                }
            }
            11 -> {
                fragment.trackingViewModel.analytics.tracker.track(
                    AnalyticsEvent("live_tracking_click_following", AnalyticsParams())
                )
                N1.r(R.id.navigation_following, fragment.navController)
            }
            12 -> {
                // This action string is the platform's location source settings screen,
                // Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
            13 -> {
                val content = LocationRationaleDialogContent(4, fragment)
                fragment.showComposeSheet(composableLambdaInstance(-1002013184, true, content))
            }
            14 -> {
                val viewModel = fragment.trackingViewModel
                // Acts as a toggle: a shown route is hidden by resetting routeState to NoRoute.
                // Otherwise a route loads only when routes are enabled and a race is selected, and
                // whether routeShown becomes true then depends on loadRoute.
                if (viewModel.routeShown) {
                    viewModel.routeShown = false
                    viewModel.routeState.value = NoRoute
                } else if (viewModel.routesEnabled) {
                    val race = viewModel.raceIdLive.value
                    if (race != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.loadRoute(race)
                        }
                    }
                }
            }
            else -> {
                val viewModel = fragment.trackingViewModel
                // Flips the intro flag on every click, so two clicks restore the original value.
                viewModel.introShown.value = !viewModel.introShown.value
            }
        }
    }
}
