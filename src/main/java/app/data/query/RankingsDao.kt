package app.data.query

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Ranking

/** The ranking table: the rankings of the races. */
interface RankingsDao {
    suspend fun insertAll(rankings: List<Ranking>)

    suspend fun deleteById(raceId: Long)

    suspend fun deleteAll()

    /** The rankings of race [raceId], again on each change of the table. */
    fun observeRankingsForRace(raceId: Long): Flow<List<Ranking>>

    suspend fun getRanking(rankingId: Long): Ranking?
}
