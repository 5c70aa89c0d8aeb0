package app.repository

import app.list.model.RankingPagedResponse
import event.state.EventState
import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Unlike fetchRankingFilter, this also caches the page as a ranking response. Participants are
 * stored in both.
 */
suspend fun RankingRepository.fetchRankingCollection(eventId: Long, rankingId: Long, queryParams: Map<String, String>): RankingPagedCollection {
    val rankingCollection = rankingApi.getRanking(eventId, rankingId, queryMap = queryParams)

    rankingsCacheDao.insertRanking(RankingPagedResponse(EventState.eventId, rankingId, rankingCollection))

    participantDao.insertParticipants(rankingCollection.items)

    return rankingCollection
}
