package maps

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import deferred.LifecycleDelegate

/** The map of a created map view. */
class MapDelegate(val mapView: MapView) : LifecycleDelegate {
    fun requestMap(callback: OnMapReadyCallback) = mapView.getMapAsync(callback)
}
