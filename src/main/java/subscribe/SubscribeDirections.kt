package subscribe

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** After a purchase: on to the comparison of race [raceId] of event [eventId]. */
data class SubscribeDirections(val eventId: Long, val raceId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_subscribe_to_compare

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("eventId", eventId)
            putLong("raceId", raceId)
        }
}
