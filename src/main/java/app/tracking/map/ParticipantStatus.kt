package app.tracking.map

import java.time.Duration
import nu.veldezo.event_core.data.model.ParticipantState

/** What the tracking map's status lines tell of a participant (TrackingMapHandler 7). */
sealed class ParticipantStatus {
    companion object {
        /** A finished participant's race time, a running one's name with the latest passing, else the name with the state. */
        fun of(info: ParticipantPassingInfo): ParticipantStatus {
            val participant = info.participant
            val finish = participant.finishTime
            return when {
                finish != null && participant.state in setOf(ParticipantState.FINISHED, ParticipantState.AFTER) ->
                    ParticipantStatusFinished(Duration.between(participant.rankingStart ?: participant.start, finish))
                participant.state in setOf(ParticipantState.DURING, ParticipantState.RESUMED) ->
                    ParticipantStatusStarted(participant.fullName(), info)
                else -> ParticipantStatusDuring(participant.fullName(), info)
            }
        }
    }
}

/** Running: the name, and the latest passing under it. */
class ParticipantStatusStarted(val title: String, val info: ParticipantPassingInfo) : ParticipantStatus()

/** Not running during the race (before the start, paused, out): the name, and the state under it. */
class ParticipantStatusDuring(val title: String, val info: ParticipantPassingInfo) : ParticipantStatus()

/** Finished in [time]. */
class ParticipantStatusFinished(val time: Duration) : ParticipantStatus()
