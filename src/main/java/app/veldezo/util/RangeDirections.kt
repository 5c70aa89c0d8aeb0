package app.veldezo.util

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/**
 * The event's live tracking tab for a participant and race (-1 for none); [isFromTile] when opened
 * from the quick-settings tile.
 */
data class LiveTrackingRange(val participantId: Long, val raceId: Long, val isFromTile: Boolean) : NavDirections {
    override val actionId: Int
        get() = R.id.action_open_event_tab

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("participantId", participantId)
            putLong("raceId", raceId)
            putBoolean("isFromTile", isFromTile)
        }
}

/** The profile tab, for a participant and event (-1 for the own profile). */
data class ProfileRange(val participantId: Long, val eventId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.profile_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("participantId", participantId)
            putLong("eventId", eventId)
        }
}
