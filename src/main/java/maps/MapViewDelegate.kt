package maps

import android.os.Bundle
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import deferred.CreateStep

/** A map view's creation, run step by step as the map card's holder does it. */
class MapViewDelegate(val mapView: MapView) {
    /** Set once the view has made its map; null while it could not. */
    var lifecycleDelegate: MapDelegate? = null

    /** Callbacks waiting for a map the view has not made yet. */
    val pendingCallbacks = ArrayList<OnMapReadyCallback>()

    fun startWith(savedState: Bundle?, step: CreateStep) = step.run(savedState)
}

/** The view's creation steps. */
val MapView.a: MapViewDelegate
    get() = MapViewDelegate(this)
