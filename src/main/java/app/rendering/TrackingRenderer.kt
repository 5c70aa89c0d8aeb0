package app.rendering

import app.tracking.ReplayMapViewModel
import app.tracking.TrackingOverlay

/** Makes the press overlays of the components of one host view. */
class TrackingRenderer private constructor(val host: Any) {
    private val overlays = HashMap<ReplayMapViewModel, TrackingOverlay>()

    /** The overlay of a component, made on first use. */
    fun create(node: ReplayMapViewModel): TrackingOverlay = overlays.getOrPut(node) { TrackingOverlay() }

    companion object {
        fun create(host: Any) = TrackingRenderer(host)
    }
}
