/*
 * Runs one location-related step when a dialog button is clicked. The action fixed at construction
 * picks the step, and which button was pressed is ignored. Each branch reaches into the fragment
 * for its permission launcher, location settings checker, map view model or analytics. Branches
 * that call requireContext need the fragment attached when the click arrives, because
 * requireContext throws otherwise. Action 1 writes the same snooze key that
 * PreferenceDialogClickListener writes for its action 0.
 */
package app.tracking.map

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.dates.toEpochMillis
import app.prefs.AppPreferences
import client.plugin.AnalyticsEvent
import analytics.AnalyticsParams
import app.util5.putPreference
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import java.time.ZonedDateTime

/**
 * Handles the buttons of the location dialogs on the tracking map.
 */
class TrackingDialogClickListener(
    val fragment: TrackingMapFragment,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            // The permission request is launched only when hasLocationPermission reports false; if
            // permission is already held, this click does nothing.
            0 -> if (!fragment.hasLocationPermission(
                    true
                )
            ) {
                fragment.locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }

            1 -> {
                // Snoozes the popup for 120 minutes before acting, whether or not location turns
                // out to be enabled.
                AppPreferences.defaultPreferences.edit {
                    putPreference(
                        "disabled_gps_popup_time" to ZonedDateTime.now().plusMinutes(120).toEpochMillis()
                    )
                }
                val context = fragment.requireContext()
                // With location off, the user is sent to the system location settings. With it on,
                // tracking is stopped and removeLocationUpdates is passed as the callback.
                if (!fragment.locationSettingsChecker.isLocationEnabled(context)) {
                    fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                } else {
                    fragment.mapViewModel.stopLocationTracking(fragment::removeLocationUpdates)
                }
            }

            2 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI points the details screen at this app's own package.
                intent.data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                fragment.startActivity(intent)
            }

            3 -> {
                val mapViewModel = fragment.mapViewModel
                // restartGps runs as a coroutine in viewModelScope, so it is tied to the view
                // model's lifetime rather than the dialog's.
                mapViewModel.viewModelScope.launch {
                    mapViewModel.restartGps()
                }
            }

            4 -> {
                fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }

            else -> {
                // Every action outside 0 to 4 logs the restart event first and then requests
                // location with a LocationResultHandler for the same fragment.
                fragment.analytics.client.track(
                    AnalyticsEvent("live_tracking_click_gps_restart", AnalyticsParams())
                )
                fragment.requestLocation(true, LocationResultHandler(fragment, true))
            }
        }
    }
}
