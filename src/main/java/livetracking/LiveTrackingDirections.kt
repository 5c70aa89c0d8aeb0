package livetracking

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** The way to the live tracking map, focused on a participant of a race. */
object LiveTrackingDirections {
    @JvmStatic
    fun actionLiveTracking(participantId: Long, raceId: Long): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.live_tracking_fragment

        override val arguments: Bundle = Bundle().apply {
            putLong("participantId", participantId)
            putLong("raceId", raceId)
        }
    }
}
