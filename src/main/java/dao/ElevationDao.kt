package dao

import app.list.model.ElevationCacheEntry

/** The race_elevation table: a race's elevation profile with the time it was loaded. */
interface ElevationDao {
    suspend fun getElevation(raceId: Long): ElevationCacheEntry?

    suspend fun cache(entry: ElevationCacheEntry)
}
