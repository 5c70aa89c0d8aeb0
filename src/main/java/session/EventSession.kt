package session

import androidx.lifecycle.LiveData
import event.state.EventState
import nu.veldezo.event_core.data.model.Event

/** The event the app shows now, as the screens' loads read it. */
object EventSession {
    val event: LiveData<Event?> get() = EventState.eventFlow

    fun eventId(): Long = EventState.eventId
}
