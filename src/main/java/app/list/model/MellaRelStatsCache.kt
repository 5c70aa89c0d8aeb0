package app.list.model

import nu.veldezo.event_core.data.model.MellaRelStatsItem

/**
 * The multisport statistics of one participant (table participant_mellarel_stats).
 */
data class MellaRelStatsCache(
    val participantId: Long,
    val stats: List<MellaRelStatsItem>,
) {
    /** The statistics; the same as [stats]. */
    val items: List<MellaRelStatsItem>
        get() = stats
}
