package api

import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RaceApi {
    /** include names the parts sent with each race (e.g. "route,timelines"). */
    @GET("events/{eventId}/races")
    suspend fun getRaces(
        @Path("eventId") eventId: Long,
        @Query("include") include: String? = null,
        @Query("cache") saveToCache: Boolean = true,
    ): List<Race>

    /** The points of interest along the race's course. */
    @GET("events/{eventId}/races/{raceId}/pois")
    suspend fun getPois(@Path("eventId") eventId: Long, @Path("raceId") raceId: Long): List<Poi>
}
