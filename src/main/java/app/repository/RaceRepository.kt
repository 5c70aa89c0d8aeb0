package app.repository

import api.RaceApi
import app.data.query.PoiDao
import app.data.query.RaceDao
import app.helpers.safeApiCall
import event.state.EventState
import kotlinx.coroutines.flow.first
import androidx.lifecycle.asLiveData

class RaceRepository(
    val raceApi: RaceApi,
    val raceDao: RaceDao,
    val poiCacheDao: PoiDao,
) : content.ContentRepository {
    /** The races stored on the device, read once. */
    val localSource = LocalRaces(raceDao)

    class LocalRaces(private val raceDao: RaceDao) {
        /** Race [raceId] as stored now, null when it is not stored. */
        suspend fun getRace(raceId: Long): nu.veldezo.event_core.data.model.Race? =
            raceDao.getRace(raceId).first()
    }

    /**
     * Uses the current event from EventState unless an id is given. safeApiCall wraps the request.
     */
    suspend fun fetchRaces(eventId: Long = EventState.eventId) = safeApiCall {
        raceApi.getRaces(eventId)
    }

    /**
     * By default asks for route and timelines together. saveToCache is passed straight to the API.
     */
    suspend fun fetchRacesWithDetails(
        eventId: Long = EventState.eventId,
        include: String = "route,timelines",
        saveToCache: Boolean = true,
    ) = safeApiCall {
        raceApi.getRaces(eventId, include, saveToCache)
    }

    /**
     * Empties the race and POI tables, so reads return nothing until data is fetched again.
     */
    suspend fun refreshAll() {
        raceDao.deleteAll()

        poiCacheDao.deleteAll()
    }

    /** Loads the event's races with their routes and timelines from the server and stores them. */
    suspend fun syncRouteTimelines() = safeApiCall {
        raceApi.getRaces(EventState.eventId, "route,timelines").also { raceDao.insertAll(it) }
    }

    /** Loads the event's races with their details, stores them and gives the race [raceId] (null when missing). */
    suspend fun activityRequest(raceId: Long) = safeApiCall {
        raceApi.getRaces(EventState.eventId, "route,timelines").also { raceDao.insertAll(it) }.firstOrNull { it.id == raceId }
    }

    fun getRace(raceId: Long) = raceDao.getRace(raceId)

    /** Race [raceId] as stored, as live data, for the screens that observe it. */
    fun observeRace(raceId: Long) = getRace(raceId).asLiveData()

    /** Loads the event's races with their routes and timelines and stores them; the same as [syncRouteTimelines]. */
    suspend fun fetchAndStoreRaces() = syncRouteTimelines()

    fun getRaces() = raceDao.getRaces()

    /** The event's races as live data, for lists that combine them with a selection. */
    fun races(): androidx.lifecycle.LiveData<List<nu.veldezo.event_core.data.model.Race>> = getRaces().asLiveData()

    /**
     * Fetches the current event's races into the race table the lists observe: the fetched races
     * are stored and the ones no longer listed removed; a failed fetch leaves the table.
     */
    suspend fun refreshList() = safeApiCall {
        val races = raceApi.getRaces(EventState.eventId)
        raceDao.insertAll(races)
        raceDao.deleteAllExcept(races.map { it.id })
        races
    }

    /**
     * POIs are looked up by race and the current EventState event.
     */
    fun getPoiCache(raceId: Long) = poiCacheDao.getPoi(raceId, EventState.eventId)

    suspend fun fetchPoiCache(raceId: Long) = poiCacheDao.getPoiBlocking(raceId, EventState.eventId)

    /** Loads the points of interest of race [raceId] from the server into the POI cache the race info sheet and the map read. */
    suspend fun fetchPois(raceId: Long) = safeApiCall {
        raceApi.getPois(EventState.eventId, raceId).also { poiCacheDao.insertPoi(nu.veldezo.event_core.data.model.PoiCache(EventState.eventId, raceId, it)) }
    }

    /** Loads the event's races again, stores them and gives the race [raceId] (null when missing). */
    suspend fun refreshRace(raceId: Long) = activityRequest(raceId)

    /** The content the screens that list races fetch: the event's races, stored ([refreshList]). */
    override suspend fun fetch(): Any? = refreshList()
}
