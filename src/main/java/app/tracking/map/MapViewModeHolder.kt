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

    /** How the camera follows the map's subject. */
    val mapViewMode = kotlinx.coroutines.flow.MutableStateFlow(nu.veldezo.event_core.feature.tracking.MapViewMode.TOP_DOWN)

    /** The participant the camera follows; null for none. */
    val selectedParticipantId = kotlinx.coroutines.flow.MutableStateFlow<Long?>(null)

    fun setMapViewMode(mode: nu.veldezo.event_core.feature.tracking.MapViewMode) {
        mapViewMode.value = mode
    }

    fun selectParticipant(participantId: Long?) {
        selectedParticipantId.value = participantId
    }

    /** Back to the overview: top-down camera, nobody followed, no gesture pending. */
    fun reset() {
        mapViewMode.value = nu.veldezo.event_core.feature.tracking.MapViewMode.TOP_DOWN
        selectedParticipantId.value = null
        isUserInteracting = false
        handler.removeCallbacksAndMessages(null)
    }
}
