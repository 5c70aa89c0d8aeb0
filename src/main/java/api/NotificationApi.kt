/*
 * Retrofit endpoints for an event's notifications and their read state, plus a participant's
 * follower list within an event.
 */
package api

import nu.veldezo.event_core.data.model.Notification
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationApi {
    @GET("events/{eventId}/notifications")
    suspend fun fetchNotifications(@Path("eventId") eventId: Long): List<Notification>

    /** Marks the event's notifications read. */
    @POST("events/{eventId}/notifications")
    suspend fun syncNotifications(@Path("eventId") eventId: Long)

    /**
     * Marks one notification read by its own id, outside any event.
     */
    @POST("notifications/{notificationId}/read")
    suspend fun markAsRead(@Path("notificationId") notificationId: Long)

    /**
     * Returns each follower as an untyped JSON map.
     */
    @GET("events/{eventId}/participants/{participantId}/followers")
    suspend fun getFollowerStatus(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): List<Map<String, @JvmSuppressWildcards Any?>>
}
