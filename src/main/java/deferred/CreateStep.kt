package deferred

import android.os.Bundle
import maps.MapDelegate
import maps.MapViewDelegate

/** Creates the delegate's map view from the saved state; the view's map can then be asked for. */
class CreateStep(val delegate: MapViewDelegate, val savedState: Bundle?) {
    fun run(state: Bundle?) {
        delegate.mapView.onCreate(state ?: savedState)
        delegate.lifecycleDelegate = MapDelegate(delegate.mapView)
    }
}
