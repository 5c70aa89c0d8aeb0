/*
 * Handles flow emissions for the tracking map fragment, with kind deciding how each value is used.
 * Tracking data starts a sync on the view model's scope. Two boolean streams set the elevation
 * button's icon and its visibility. Any other kind applies current weather to the fragment's
 * tracking helper, and each instance handles only one kind.
 */
package app.tracking.map

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import app.list.model.CurrentWeatherEntity
import app.registry.SharedRegistry
import app.tracking.map.TrackingData
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class TrackingMapObserver(
    @JvmField val fragment: TrackingMapFragment,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val trackingData = value as TrackingData
                val viewModel = fragment.trackingViewModel
                // requireContext throws IllegalStateException if the fragment is not attached when
                // a value arrives. The context is taken at emission time and handed to the sync
                // coroutine.
                val context = fragment.requireContext()
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    SyncCoroutine(
                        trackingData,
                        viewModel,
                        context,
                        null
                    ),
                    3
                )
                return
            }
            1 -> {
                val boolean = if (value as Boolean) {
                    2131231495
                } else {
                    2131231494
                }
                fragment.binding.elevationButton.setImageDrawable(
                    fragment.requireContext().getDrawable(boolean)
                )
                return
            }
            2 -> {
                // 0 and 8 are View.VISIBLE and View.GONE, so a false value removes the button from
                // the layout instead of only hiding it.
                fragment.binding.elevationButton.visibility = if ((value as Boolean)) 0 else 8
                return
            }
            else -> {
                val entity = value as CurrentWeatherEntity?
                if (entity != null) {
                    val trackingHelper = fragment.trackingHelper
                    val windSpeed = entity.windSpeed
                    val windDirection = entity.windDirection
                    // Example: a windSpeed of 36 gives a speed of 10 m/s and a gust of 54, which
                    // becomes a distance of 15 m/s.
                    val windGustSpeed = 1.5 * windSpeed
                    // km/h to m/s
                    trackingHelper.speed = windSpeed.toFloat() * 1000 / 3600
                    trackingHelper.bearing = windDirection.toFloat()
                    trackingHelper.distance = windGustSpeed.toFloat() * 1000 / 3600
                    // The values are always stored, but the arrows are spawned again only while
                    // they are shown.
                    if (trackingHelper.animating) {
                        trackingHelper.spawnArrows()
                    }
                    SharedRegistry.logger.debug(
                        "Wind Speed: ${trackingHelper.speed} m/s, Wind Direction: ${trackingHelper.bearing}°, Wind Gust Speed: ${trackingHelper.distance} m/s"
                    )
                }
                return
            }
        }
    }
}
