package Hg

import event.state.EventState

/** The event's colours. */
object EventColors {
    @JvmStatic
    fun primary(): Int = EventState.eventColor
}
