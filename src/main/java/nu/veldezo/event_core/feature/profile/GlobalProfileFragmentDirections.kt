package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event

/** Where the global profile leads: an event's information screen. */
object GlobalProfileFragmentDirections {
    fun actionToMireRiaFragment(event: Event): NavDirections = EventDirections(event.id)

    /** Opens the information screen of the event with this id. */
    data class EventDirections(val eventId: Long) : NavDirections {
        override val actionId: Int = R.id.eventFragment
        override val arguments: Bundle
            get() = Bundle().apply { putLong("event_id", eventId) }
    }
}
