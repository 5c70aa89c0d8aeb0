package app.map.viewmode

import app.tracking.map.MapViewModeHolder

/** Posted after a map gesture: once it runs, the camera may follow again. */
class ViewModeRunnable(val holder: MapViewModeHolder, val kind: Int) : Runnable {
    override fun run() {
        holder.isUserInteracting = false
    }
}
