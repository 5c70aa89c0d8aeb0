package app.list.model

import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * The first page of a ranking of an event (table rankings_cache).
 */
data class PagedRankingResponse(
    val eventId: Long,
    val rankingId: Long,
    val rankings: RankingPagedCollection,
)
