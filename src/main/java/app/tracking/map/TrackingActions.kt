/*
 * Turns an integer action code into one piece of deferred map-screen work that runs when invoke is
 * called. Codes 1 to 3 return a newly built helper; every other code acts on the fragment or its
 * view models and returns Unit. Instances are passed to the fragment's permission handling as the
 * follow-up step.
 */
package app.tracking.map

import eventui.LocationSettingsChecker
import navigation.NavigationUtils
import app.geo.coordinates
import app.time.DateFormats
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class TrackingActions(
    private val fragment: TrackingMapFragment,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                // Nothing happens when no race is set or it has no coordinates; the empty check
                // matters because LatLngBounds.Builder.build throws when no point was included.
                fragment.trackingViewModel.raceIdLive.value?.let { race ->
                    val trackPoints = race.coordinates()
                    if (trackPoints.isNotEmpty()) {
                        val builder = LatLngBounds.Builder()
                        trackPoints.forEach { point ->
                            builder.include(point)
                        }
                        val bounds = builder.build()
                        // Fits every track point on screen with 100 px padding over 500 ms;
                        // skipped while the map is null.
                        fragment.googleMap?.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(bounds, 100),
                            500,
                            null
                        )
                    }
                }
                Unit
            }
            1 -> {
                MapFeaturesController(fragment.requireContext())
            }
            2 -> {
                ArrowSpawner(fragment.requireContext())
            }
            3 -> {
                LocationSettingsChecker(fragment.requireContext())
            }
            4 -> {
                fragment.mapViewModel.startTracking(fragment::removeLocationUpdates)
                Unit
            }
            5 -> {
                val viewModel = fragment.mapViewModel
                val callback = TrackingMapCallback(fragment, 16)
                // Runs in viewModelScope, so resuming is cancelled with the view model, and invoke
                // returns before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.resumeTrackingSession(callback)
                }
                Unit
            }
            else -> {
                val navController = fragment.navController
                // Start of the current day in the system zone; for example, any time today becomes
                // 00:00:00.000 today.
                val time = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
                val isoTimestamp = DateFormats.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", time)
                val action = ToCurrentWeatherInfoAction(isoTimestamp)
                NavigationUtils.navigate(navController, action)
                Unit
            }
        }
    }
}
