package app.click

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Opens the event's rankings (the ranking tab), from a participant's detail. */
class RankingsSheet : NavDirections {
    override val actionId: Int = R.id.action_open_ranking

    override val arguments: Bundle
        get() = Bundle()
}
