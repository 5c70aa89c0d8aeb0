package api

import app.repository.TimingDetails
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface EventApi {
    @GET("events/{eventId}")
    suspend fun getEvent(@Path("eventId") eventId: Long): Event

    @GET("events/{eventId}/details")
    suspend fun getEventDetails(@Path("eventId") eventId: Long): Event

    /** filter: the filter as a JSON object, plain or Base64-encoded; null lists every event. */
    @GET("events")
    suspend fun getFilteredEvents(
        @Query("filter") filter: String? = null,
        @Query("per_page") perPage: Int? = null,
        @Query("page") page: Int? = null,
    ): PagedCollection<Event>

    @GET("events")
    suspend fun getEventsByQuery(@Query("query") query: String): PagedCollection<Event>

    /** A further page of an event list: the list's next link as the server gave it. */
    @GET
    suspend fun getEventsPage(@Url url: String): PagedCollection<Event>

    @GET("events")
    suspend fun fetchEvents(@Query("page") page: Int): PagedCollection<Event>

    /** The events overview: today's, upcoming and finished events and the counts per sport and country. */
    @GET("events/overview")
    suspend fun getEventsOverview(): MireRia

    /** The event's explore header: the image or map the explore screen opens with. */
    @GET("events/{eventId}/explore-header")
    suspend fun getExploreHeader(@Path("eventId") eventId: Long): nu.veldezo.event_core.data.model.ExploreHeaderComponent

    @GET("events/{eventId}/timing-details")
    suspend fun getTimingDetails(@Path("eventId") eventId: Long): TimingDetails
}
