package app.replay

import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget

// Passes the x value of the first marker target to the callback, or null when it is zero
class ReplayMarkerListener(private val callback: (Double?) -> Unit) : Db.b_2 {
    /**
     * Only the first target is read, so each call needs at least one target.
     */
    override fun c(marker: Db.f_2, targets: List<*>) {
        val x = (targets[0] as LineCartesianLayerMarkerTarget).x
        callback(if (x == 0.0) null else x)
    }
    /**
     * The other marker events are ignored.
     */
    override fun b(marker: Db.f_2, targets: List<*>) {}
    override fun a(marker: Db.f_2) {}
}
