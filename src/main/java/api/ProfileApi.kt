/*
 * Retrofit endpoints for the signed-in user's profile. Each comes in a global form and an
 * event-scoped form under events/{eventId}. Reads take extra query parameters, updates post a map
 * body, and avatar uploads go as multipart.
 */
package api

import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ProfileApi {
    /** fields: extra query parameters (e.g. include). */
    @GET("profile")
    suspend fun getProfile(@QueryMap fields: Map<String, String>): Profile

    /**
     * Same QueryMap use as getProfile, scoped to one event.
     */
    @GET("events/{eventId}/profile")
    suspend fun getParticipantProfile(@Path("eventId") eventId: Long, @QueryMap fields: Map<String, String>): Profile

    @POST("profile")
    suspend fun updateUser(@Body request: Map<String, @JvmSuppressWildcards Any?>): Profile

    /**
     * Here the body comes first and the event id second.
     */
    @POST("events/{eventId}/profile")
    suspend fun updateUserForEvent(@Body request: Map<String, @JvmSuppressWildcards Any?>, @Path("eventId") eventId: Long): Profile

    /**
     * The part name closes its quote and appends a filename, so the part's Content-Disposition
     * names avatar.jpg.
     */
    @Multipart
    @POST("profile")
    suspend fun uploadAvatar(@Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody): Profile

    /**
     * Same multipart naming as uploadAvatar.
     */
    @Multipart
    @POST("events/{eventId}/profile")
    suspend fun uploadAvatarForEvent(@Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody, @Path("eventId") eventId: Long): Profile

    /** The profile's activity feed. */
    @GET("profile/activities")
    suspend fun getActivities(): List<ListUpdate>

    /** The participants linked to the profile. */
    @GET("profile/participants")
    suspend fun getParticipants(): List<Participant>

    /** Deletes the user's profile (the account's data) on the server. */
    @DELETE("profile")
    suspend fun deleteProfile()
}
