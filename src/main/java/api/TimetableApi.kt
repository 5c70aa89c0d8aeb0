package api

import nu.veldezo.event_core.data.model.TimetableItem
import retrofit2.http.GET
import retrofit2.http.Path

interface TimetableApi {
    /** The checkpoints of a race with their planned times. */
    @GET("events/{eventId}/races/{raceId}/timetable")
    suspend fun loadTimetable(@Path("raceId") raceId: Long, @Path("eventId") eventId: Long): List<TimetableItem>
}
