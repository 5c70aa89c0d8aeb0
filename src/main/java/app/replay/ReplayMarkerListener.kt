package app.replay

import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget

// Passes the x value of the first marker target to the callback, or null when it is zero
class ReplayMarkerListener(private val callback: (Double?) -> Unit) : CartesianMarkerVisibilityListener {
    /**
     * Only the first target is read, so each call needs at least one target.
     */
    override fun onShown(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {
        val x = (targets[0] as LineCartesianLayerMarkerTarget).x
        callback(if (x == 0.0) null else x)
    }
    /**
     * The other marker events are ignored.
     */
    override fun onUpdated(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {}
    override fun onHidden(marker: CartesianMarker) {}
}
