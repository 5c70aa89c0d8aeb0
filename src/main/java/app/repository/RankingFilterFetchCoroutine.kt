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

/**
 * [fetchRankingFilter] of ranking [rankingId] with the search [query] added to [queryParams], as
 * the call the ranking screens hand to safeApiCall.
 */
class RankingFilterFetchCoroutine(
    private val repository: RankingRepository,
    private val eventId: Long,
    private val rankingId: Long,
    private val query: String?,
    private val queryParams: Map<String, String>,
    completion: Any?,
) : suspend () -> RankingPagedCollection {
    override suspend fun invoke(): RankingPagedCollection =
        repository.fetchRankingFilter(eventId, rankingId, "{}", if (query != null) queryParams + ("query" to query) else queryParams)
}
