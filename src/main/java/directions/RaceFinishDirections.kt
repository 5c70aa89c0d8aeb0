package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the race finish dialog for the participant who finished. */
data class RaceFinishDirections(val participantId: Long) : NavDirections {
    override val actionId: Int = R.id.action_open_race_finish

    override val arguments: Bundle
        get() = Bundle().apply { putLong("participantId", participantId) }
}
