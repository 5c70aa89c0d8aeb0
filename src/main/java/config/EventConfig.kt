package config

import event.state.EventState
import nu.veldezo.event_core.global.Feature

/** What the selected event offers; replaced whenever an event is selected. */
object EventConfig {
    val enabledFeatures: MutableList<Feature> = mutableListOf()

    /** The selected event's colour (the event_color resource when none is held). */
    fun primaryColor(): Int = EventState.eventColor

    /** The selected event's id, -1 when none is selected. */
    fun eventId(): Long = EventState.eventId
}
