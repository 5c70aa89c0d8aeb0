package app.data.query

import app.list.model.PagedRankingResponse

/** The rankings_cache table: the last page loaded of each ranking, per event. */
interface RankingsCacheDao {
    suspend fun getRanking(rankingId: Long, eventId: Long): PagedRankingResponse?

    suspend fun insertRanking(ranking: PagedRankingResponse)

    suspend fun deleteAll()
}
