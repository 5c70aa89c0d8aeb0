package app.tracking.map

import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.feature.tracking.MapFeatures
import nu.veldezo.event_core.feature.tracking.MapType
import nu.veldezo.event_core.feature.tracking.MapViewMode
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * The tracking map controls' choices, by [kind]: 0 the camera mode, 1 the map type, anything else
 * toggles a map feature (traffic, muted map style, wind arrows). [onChanged] runs after each one.
 */
class MapHandler(
    @JvmField val fragment: TrackingMapFragment,
    @JvmField val onChanged: () -> Unit,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.trackingViewModel.mapViewMode.value = value as MapViewMode
                // The camera follows again in the new mode.
                fragment.trackingViewModel.mapViewModeHolder.isUserInteracting = false
            }
            1 -> {
                val type = value as MapType
                fragment.mapType = type
                fragment.googleMap?.mapType = when (type) {
                    MapType.STANDARD -> GoogleMap.MAP_TYPE_NORMAL
                    MapType.SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
                    MapType.HYBRID -> GoogleMap.MAP_TYPE_HYBRID
                }
            }
            else -> {
                val feature = value as MapFeatures
                val features = fragment.listeners
                // Choosing a feature that is on turns it off.
                if (!features.remove(feature)) features.add(feature)
                val on = features.contains(feature)
                when (feature) {
                    MapFeatures.TRAFFIC -> fragment.googleMap?.isTrafficEnabled = on
                    MapFeatures.WIND -> if (on) fragment.trackingHelper.spawnArrows() else fragment.trackingHelper.clearArrows()
                    MapFeatures.MUTED -> {
                        val controller = MapFeaturesController(fragment.requireContext())
                        controller.map = fragment.googleMap
                        controller.setMapFeatures(if (on) MapFeatures.MUTED else null)
                    }
                }
            }
        }
        onChanged()
    }
}
