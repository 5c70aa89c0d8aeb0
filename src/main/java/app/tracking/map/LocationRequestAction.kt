package app.tracking.map

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** Once location may be read: asks for the location settings, then follows the own position. */
class LocationRequestAction(private val fragment: TrackingMapFragment, private val highAccuracy: Boolean) : () -> Unit {
    override fun invoke() {
        fragment.requestLocation(highAccuracy, LocationResultHandler(fragment, highAccuracy))
    }
}

/** The answer of the location settings check: with location on, the map follows the own position. */
class LocationResultHandler(private val fragment: TrackingMapFragment, private val highAccuracy: Boolean) : (Boolean) -> Unit {
    override fun invoke(locationOn: Boolean) {
        if (locationOn) {
            fragment.googleMap?.isMyLocationEnabled = true
            fragment.requestLocationUpdates()
        }
    }
}
