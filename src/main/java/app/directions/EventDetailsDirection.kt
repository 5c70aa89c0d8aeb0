package app.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.EventFilterPreset

/** Opens the detail sheet of an event of the events lists. */
data class EventDetailsDirection(val focusedEventId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_open_event_detail

    override val arguments: Bundle
        get() = Bundle().apply { putLong("focusedEventId", focusedEventId) }
}

/** Opens the list of events, filtered by [preset]. */
data class OpenEventsListDirection(val preset: EventFilterPreset) : NavDirections {
    override val actionId: Int
        get() = R.id.action_open_events_list

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("preset", preset) }
}
