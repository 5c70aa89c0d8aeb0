package app.tracking.map

import android.os.Handler
import android.os.Looper

/**
 * Whether the user is moving the map by hand. The camera stops following while this is set; a
 * delayed ViewModeRunnable clears it after the last gesture.
 */
class MapViewModeHolder {
    var isUserInteracting = false
    var lastInteractionTime = 0L
    val handler = Handler(Looper.getMainLooper())
}
