package app.repository

import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Filtered pages only store their participants. The ranking cache is left untouched.
 */
suspend fun RankingRepository.fetchRankingFilter(eventId: Long, rankingId: Long, filter: String, queryParams: Map<String, String>): RankingPagedCollection {
    val rankingCollection = rankingApi.getRanking(eventId, rankingId, filter = filter, queryMap = queryParams)

    participantDao.insertParticipants(rankingCollection.items)

    return rankingCollection
}
