package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the detail sheet of participant [participantId] (of event [eventId], -1 when not known). */
data class NavigateToParticipant(val participantId: Long, val eventId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_participantDetailBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("participantId", participantId)
            putLong("eventId", eventId)
        }
}
