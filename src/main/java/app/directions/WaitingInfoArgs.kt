package app.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** To the waiting screen of participant [participantId], once the pin code is accepted. */
data class WaitingInfoArgs(val participantId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_waiting_info

    override val arguments: Bundle
        get() = Bundle().apply { putLong("participantId", participantId) }
}
