package api

import nu.veldezo.event_core.data.model.Timeline
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/** The information page of an event. */
interface TimelineApi {
    /** The event's timeline with its first page of updates. */
    @GET("events/{eventId}/timeline")
    suspend fun getTimeline(@Path("eventId") eventId: Long): Timeline

    /** A further page of updates, by a page's next link. */
    @GET
    suspend fun getTimelinePage(@Url url: String): Timeline
}
