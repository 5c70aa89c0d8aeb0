package app.list.model

import nu.veldezo.event_core.data.model.ReplayPassing

/**
 * The passings of one participant (table participant_passings).
 */
data class ParticipantTiming(
    val participantId: Long,
    val passings: List<ReplayPassing>,
)
