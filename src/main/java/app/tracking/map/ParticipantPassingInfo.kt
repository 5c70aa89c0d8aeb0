package app.tracking.map

import android.content.Context
import app.list.model.Group2
import app.race.statusText
import app.ui.helpers.AppHelpers
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Participant

/**
 * As a data class, equality and copy cover all four fields.
 */
data class ParticipantPassingInfo(
    val participant: Participant,
    val participantStats: Group2?,
    val isWaiting: Boolean,
    val timelineDistanceFromStart: Double,
) {
    /** The participant's state in words; [state], when given, stands for the participant's own. */
    fun statusText(context: Context, state: ParticipantState?): String =
        participant.copy(state = state ?: participant.state).statusText()

    /** The latest passing in words, e.g. "Last passed 10 km"; the state text without a passing. */
    fun passingText(context: Context, state: ParticipantState?, passing: LastPassing?): String =
        passing?.let { context.getString(R.string.tracking_marker_passing, AppHelpers.formatDistance(it.distanceFromStart, context, true)) }
            ?: statusText(context, state)
}
