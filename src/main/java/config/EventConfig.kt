package config

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import event.state.EventState
import nu.veldezo.event_core.global.Feature

/** What the selected event offers; replaced whenever an event is selected. */
object EventConfig {
    val enabledFeatures: MutableList<Feature> = mutableListOf()

    /** The selected event's colour (the event_color resource when none is held). */
    fun primaryColor(): Int = EventState.eventColor

    /** The selected event's colour as the packed Compose colour the composables take. */
    fun primaryColor(@Suppress("UNUSED_PARAMETER") composer: Composer): Long = Color(primaryColor()).value.toLong()

    /** The selected event's id, -1 when none is selected. */
    fun eventId(): Long = EventState.eventId
}
