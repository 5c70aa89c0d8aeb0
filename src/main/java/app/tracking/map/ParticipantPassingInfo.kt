package app.tracking.map

import app.list.model.Group2
import nu.veldezo.event_core.data.model.Participant

/**
 * As a data class, equality and copy cover all four fields.
 */
data class ParticipantPassingInfo(
    val participant: Participant,
    val participantStats: Group2?,
    val isWaiting: Boolean,
    val timelineDistanceFromStart: Double,
)
