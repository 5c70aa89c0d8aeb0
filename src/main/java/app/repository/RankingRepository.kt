/*
 * Holds the ranking API and the ranking, cache, filter and participant DAOs as public properties,
 * which the ranking fetch extensions use directly. Cached rankings are read by the current event's
 * id, while the ranking list is fetched by a caller-given event id.
 */
package app.repository

import api.RankingApi
import app.data.query.ParticipantDao
import app.data.query.RankingFilterDao
import app.data.query.RankingsCacheDao
import app.data.query.RankingsDao
import app.helpers.safeApiCall
import event.state.EventState

class RankingRepository(
    val rankingApi: RankingApi,
    val rankingsDao: RankingsDao,
    val rankingsCacheDao: RankingsCacheDao,
    val rankingFilterDao: RankingFilterDao,
    val participantDao: ParticipantDao
) {
    /**
     * Clears stored rankings and their cache; the filter and participant tables are left
     * untouched.
     */
    suspend fun refreshRankings() {
        rankingsDao.deleteAll()
        rankingsCacheDao.deleteAll()
    }

    fun getRankingFilter(rankingId: Long) = rankingFilterDao.getFilter(rankingId)

    suspend fun getRankingCache(rankingId: Long) = rankingsCacheDao.getRanking(rankingId, EventState.eventId)

    suspend fun fetchRankingsForEvent(eventId: String) = safeApiCall { rankingApi.getRankingListForEvent(eventId) }
}
