package app.list.model

import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState

/** Which status a participant card's status row shows, with its colour. */
sealed class ParticipantFilter(val colorRes: Int) {
    companion object {
        /** On the course: active; not started: scheduled; paused, finished or out: idle. */
        fun of(participant: Participant): ParticipantFilter = when (participant.state) {
            ParticipantState.DURING, ParticipantState.RESUMED -> ActiveFilter
            ParticipantState.BEFORE -> ScheduledFilter
            else -> IdleFilter
        }
    }
}

object ActiveFilter : ParticipantFilter(R.color.ranking_live)

/** Not started: the row shows the expected start. */
object ScheduledFilter : ParticipantFilter(R.color.brand)

object IdleFilter : ParticipantFilter(R.color.ranking_icon_inactive)
