package app.repository

import app.list.model.PagedRankingResponse
import event.state.EventState
import nu.veldezo.event_core.data.model.RankingPagedCollection

/**
 * Unlike fetchRankingFilter, this also caches the page as a ranking response. Participants are
 * stored in both.
 */
suspend fun RankingRepository.fetchRankingCollection(eventId: Long, rankingId: Long, queryParams: Map<String, String>): RankingPagedCollection {
    val rankingCollection = rankingApi.getRanking(eventId, rankingId, queryMap = queryParams)

    rankingsCacheDao.insertRanking(PagedRankingResponse(EventState.eventId, rankingId, rankingCollection))

    participantDao.insertParticipants(rankingCollection.items)

    return rankingCollection
}

/**
 * [fetchRankingCollection] of ranking [rankingId] (a ranking of race [raceId]) for the current
 * event with [filters] as its query, as the call the ranking loaders hand to safeApiCall.
 */
class RankingFetchCoroutine(
    private val repository: RankingRepository,
    private val rankingId: Long,
    private val raceId: Long,
    private val filters: Map<String, String>,
) : suspend () -> RankingPagedCollection {
    override suspend fun invoke(): RankingPagedCollection =
        repository.fetchRankingCollection(EventState.eventId, rankingId, filters)
}
