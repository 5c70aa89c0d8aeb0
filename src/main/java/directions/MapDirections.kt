package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the live tracking map on a tab, for a participant and a race (0 for none). */
data class MapDirections(val tab: Int, val participantId: Long, val raceId: Long) : NavDirections {
    override val actionId: Int = R.id.live_tracking_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putInt("tab", tab)
            putLong("participantId", participantId)
            putLong("raceId", raceId)
        }

    companion object {
        /** The directions for the map's tab, participant and race. */
        @JvmStatic
        fun create(tab: Int, participantId: Long, raceId: Long) = MapDirections(tab, participantId, raceId)
    }
}
