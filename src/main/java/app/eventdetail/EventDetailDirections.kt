package app.eventdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Goes to the event [eventId]: its information tab. */
data class EventDetailDirections(val eventId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.information_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putLong("event_id", eventId) }
}
