package mapcamera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** The camera moves of the events map. */
object CameraUpdates {
    /** Centres [latLng] at street level (the zoom the map controller starts a route at). */
    fun focusOn(latLng: LatLng): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14f)
}
