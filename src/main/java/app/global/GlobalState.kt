package app.global

import androidx.lifecycle.MutableLiveData

/** App-wide state that screens share. */
object GlobalState {
    /** The id of the event the user picked last; screens that follow it load and select that event. */
    val selectedEvent = MutableLiveData<Long>()
}
