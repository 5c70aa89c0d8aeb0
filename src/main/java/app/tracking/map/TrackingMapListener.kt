/*
 * Implements several map-screen callbacks in one class: permission results, toolbar menu clicks,
 * camera movement, window insets, marker selection and a dialog button. The constructor's action
 * code only changes the permission-result path; the other callbacks behave the same for every
 * code. Each callback reads the fragment's views and view models and then updates them, navigates,
 * or opens a dialog or a system settings page. Camera gestures share the view-mode holder's
 * handler, and each gesture replaces that handler's pending tasks.
 */
package app.tracking.map

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.model.Marker
import client.plugin.AnalyticsEvent
import analytics.AnalyticsParams
import app.ui.compose.MessageDialog
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener as CameraMoveStartListener
import app.map.OnMarkerTagListener
import app.map.viewmode.ViewModeRunnable
import navigation.NavigationUtils
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class TrackingMapListener(
    private val fragment: TrackingMapFragment,
    private val action: Int
) : ActivityResultCallback<Map<String, Boolean>>, Toolbar.OnMenuItemClickListener, CameraMoveStartListener, OnApplyWindowInsetsListener, OnMarkerTagListener,
    android.content.DialogInterface.OnClickListener {
    /** The permission dialog's settings button: opens the app's settings page to allow location. */
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        // The package URI opens the settings screen on this app's own details page; the pressed
        // button is ignored.
        fragment.startActivity(
            android.content.Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", fragment.requireContext().packageName, null),
            ),
        )
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_race_small -> {
                fragment.trackingViewModel.analytics.tracker.track(
                    AnalyticsEvent("live_tracking_click_select_race", AnalyticsParams())
                )
                val navController = fragment.navController
                // When no race is selected, -1 is sent as the race id.
                val raceId = fragment.trackingViewModel.raceIdLive.value?.id ?: -1L
                val action = ToRaceListAction(raceId)
                NavigationUtils.navigate(navController, action)
            }
            R.id.item_race_info_small -> {
                fragment.trackingViewModel.analytics.tracker.track(
                    AnalyticsEvent("live_tracking_click_race_info", AnalyticsParams())
                )
                val navController2 = fragment.navController
                val raceId2 = fragment.trackingViewModel.raceIdLive.value?.id ?: -1L
                val action2 = ToJalnoRexAction(raceId2)
                NavigationUtils.navigate(navController2, action2)
            }
            // A third menu id, matched as a raw integer, navigates back up.
            2131362210 -> {
                fragment.navController.navigateUp()
            }
        }
        // Every item, including unknown ids, is reported as handled.
        return true
    }

    override fun onCameraMoveStarted(reason: Int) {
        if (reason == 1) {
            // User gesture: reschedule the delayed view mode task
            val holder = fragment.trackingViewModel.mapViewModeHolder
            holder.isUserInteracting = true
            holder.lastInteractionTime = System.currentTimeMillis()
            val handler = holder.handler
            // Clearing every pending task on this handler first means each new gesture restarts
            // the 10000 ms wait instead of queuing another run.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(ViewModeRunnable(holder, 0), 10000L)
        }
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        // The result map is not read; permission is checked again on the fragment instead.
        when (action) {
            3 -> {
                // Code 3 only acts when permission is granted; a denial shows nothing.
                if (fragment.hasLocationPermission(false)) {
                    fragment.googleMap?.setMyLocationEnabled(true)
                    val status = fragment.mapViewModel.trackingStatusLive.value
                    if (status != null && status.isTracking) {
                        fragment.requestLocationUpdates()
                    }
                }
            }
            else -> {
                if (fragment.hasLocationPermission(true)) {
                    fragment.googleMap?.setMyLocationEnabled(true)
                    val status = fragment.mapViewModel.trackingStatusLive.value
                    // With permission granted, an active session gets location updates, and an
                    // idle one goes back through handleLocationPermission with a
                    // LocationRequestAction. An unknown status does nothing.
                    if (status != null) {
                        if (status.isTracking) {
                            fragment.requestLocationUpdates()
                        } else {
                            fragment.handleLocationPermission(false, LocationRequestAction(fragment, false))
                        }
                    }
                } else {
                    // The rationale is shown if either fine or coarse location allows one;
                    // otherwise a dialog opens whose positive button leads on through
                    // TrackingDialogClickListener code 2.
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") ||
                        fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")
                    ) {
                        fragment.showLocationRationaleDialog()
                    } else {
                        val context = fragment.requireContext()
                        val dialog = MessageDialog(context, 0)
                        dialog.setIcon(R.drawable.ic_location_off, null)
                        dialog.setTitle(R.string.tracking_permission_location_title)
                        dialog.setMessage(R.string.tracking_permission_location_description)
                        dialog.setPositiveButton(
                            R.string.tracking_update_versions_settings,
                            TrackingDialogClickListener(fragment, 2)
                        )
                        dialog.setNegativeButton(R.string.application_cancel)
                        dialog.show()
                    }
                }
            }
        }
    }

    override fun onMarkerSelected(marker: Marker) {
        val data = marker.tag
        if (data is Participant) {
            val pid = data.id
            fragment.trackingViewModel.focusPoi(null)
            fragment.trackingViewModel.selectParticipant(pid)
        } else if (data is TimingLoop) {
            // Inside the lambda, marker is still the tapped marker, so this finds the first pois
            // entry at exactly the same position; the new val shadows it only after.
            val marker = fragment.trackingViewModel.pois.firstOrNull {
                it.position == marker.position
            }
            if (marker != null) {
                // If that entry's tag is not a Poi, focusPoi receives null; with no match at all,
                // nothing is called.
                fragment.trackingViewModel.focusPoi(marker.tag as? Poi)
            }
        } else if (data is Poi) {
            fragment.trackingViewModel.focusPoi(data)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sysBars = insets.getInsets(519)
        val content = fragment.binding.content
        val layoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
        // Only left, right and top become margins on the content view; the bottom margin is left
        // as it was.
        layoutParams.leftMargin = sysBars.left
        layoutParams.rightMargin = sysBars.right
        layoutParams.topMargin = sysBars.top
        content.setLayoutParams(layoutParams)
        // The insets are returned unchanged, so they are not consumed here.
        return insets
    }
}
