/*
 * Builds the navigation action that opens the event tab for a participant; the factory only wraps
 * the data class, whose bundle carries the tab, participant and event ids.
 */
package app.veldezo.util

import android.os.Bundle
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Where the event profile leads: the own participant on the event's live tab. */
object ProfileDirections {

    fun toParticipantDetail(tab: Int, participantId: Long, eventId: Long?): NavDirections =
        ToParticipantDetail(tab, participantId, eventId)

    data class ToParticipantDetail(val tab: Int, val participantId: Long, val eventId: Long?) : NavDirections {
        override val actionId: Int
            get() = R.id.action_open_event_tab

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("tab", tab)
                putLong("participantId", participantId)
                // A null event id is written as 0, so null and an id of 0 reach the destination as
                // the same value.
                putLong("eventId", eventId ?: 0)
            }
    }
}
