package app.data.query

import nu.veldezo.event_core.data.model.Ranking

/** The ranking table: the rankings of the races. */
interface RankingsDao {
    suspend fun insertAll(rankings: List<Ranking>)

    suspend fun deleteById(raceId: Long)

    suspend fun deleteAll()
}
