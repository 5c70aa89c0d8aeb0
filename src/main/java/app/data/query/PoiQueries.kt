package app.data.query

import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.PoiCache

/** The poi_cache table: the points of interest of a race, per event. */
interface PoiQueries {
    fun getPoi(raceId: Long, eventId: Long): LiveData<PoiCache?>

    suspend fun getPoiBlocking(raceId: Long, eventId: Long): PoiCache?

    suspend fun insertPoi(poiCache: PoiCache)

    suspend fun deleteAll()
}
