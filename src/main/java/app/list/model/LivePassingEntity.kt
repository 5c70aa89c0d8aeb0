package app.list.model

import nu.veldezo.event_core.data.model.SportSplits

/**
 * The splits of one participant (table participant_splits).
 */
data class LivePassingEntity(
    val participantId: Long,
    val splits: List<SportSplits>,
)
