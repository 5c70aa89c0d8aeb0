package graph

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** The global actions of the main navigation graph. */
object MainNavGraphDirections {
    fun openRanking(): NavDirections = ActionOnlyNavDirections(R.id.action_open_ranking)

    /** Opens the event's live map on [tab], for a participant and race when given (0 for none). */
    fun openEventTab(tab: Int, participantId: Long, raceId: Long): NavDirections = OpenEventTab(tab, participantId, raceId)

    data class OpenEventTab(val tab: Int, val participantId: Long, val raceId: Long) : NavDirections {
        override val actionId: Int
            get() = R.id.action_open_event_tab

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("tab", tab)
                putLong("participantId", participantId)
                putLong("raceId", raceId)
            }
    }
}
