package app.data.query

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Race

/** The race table: the races of the current event. */
interface RaceQueries {
    fun getRace(raceId: Long): Flow<Race?>

    fun getRaces(): Flow<List<Race>>

    suspend fun getRaceById(id: Long): Race?

    suspend fun insertRace(race: Race)

    suspend fun insertAll(races: List<Race>)

    suspend fun deleteAllExcept(ids: List<Long>)

    suspend fun deleteAll()
}
