/*
 * Retrofit endpoints for participants: who the user follows, looking participants up by id or
 * query, following with a pin code, and changing a participant's record within an event. Several
 * PUT methods hit the same event-participant URL with a map body. They differ only in the keys the
 * caller puts in the map, and each answers with the participant. Stats, splits and a forecast are
 * read from subresources of the event participant.
 */
package api

import nu.veldezo.event_core.data.model.FollowingResponse
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SportSplits
import nu.veldezo.shared.data.model.PagedCollection
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ParticipantApi {
    /**
     * Everyone the user follows, across all events.
     */
    @GET("following")
    suspend fun getAllFollowing(): FollowingResponse

    /**
     * Following within one event. A null relationship leaves the query parameter out, so no
     * relationship filter is sent.
     */
    @GET("events/{eventId}/following")
    suspend fun getFollowing(@Path("eventId") eventId: Long, @Query("relationship") relationship: String?): FollowingResponse

    /**
     * Looks a participant up by id alone, outside any event.
     */
    @GET("participants/{participantId}")
    suspend fun getParticipant(@Path("participantId") participantId: Long): Participant

    /**
     * Mind the order: participantId comes first in the signature, but eventId comes first in the
     * URL.
     */
    @GET("events/{eventId}/participants/{participantId}")
    suspend fun fetchParticipant(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): Participant

    /** Participants whose name or start number matches the query. */
    @GET("participants")
    suspend fun fetchParticipant(@Query("query") query: String): PagedCollection<Participant>

    /** Participants of event [eventId] whose name or start number matches the query (all of them without one). */
    @GET("events/{eventId}/participants")
    suspend fun fetchEventParticipants(@Path("eventId") eventId: Long, @Query("query") query: String?): PagedCollection<Participant>

    /** Follows the participant; one that has a pin code needs it in the body ("pincode"). */
    @POST("events/{eventId}/participants/{participantId}/follow")
    suspend fun submitPincode(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any?>): Participant

    @PUT("events/{eventId}/participants/{participantId}")
    suspend fun setGpsEnabled(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any?>): Participant

    /**
     * Posts a passing for the participant, with the body's fields supplied by the caller.
     */
    @POST("events/{eventId}/participants/{participantId}/passings")
    suspend fun recordPassing(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long, @Body body: Map<String, @JvmSuppressWildcards Any?>): Participant

    /**
     * This PUT and the next two share one endpoint. Their maps take non-null values only, unlike
     * setGpsEnabled, whose body allows nulls.
     */
    @PUT("events/{eventId}/participants/{participantId}")
    suspend fun updateParticipantFlags(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long, @Body updates: Map<String, @JvmSuppressWildcards Any>): Participant

    @PUT("events/{eventId}/participants/{participantId}")
    suspend fun updateParticipantGps(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long, @Body updates: Map<String, @JvmSuppressWildcards Any>): Participant

    @PUT("events/{eventId}/participants/{participantId}")
    suspend fun updateParticipantFields(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long, @Body updates: Map<String, @JvmSuppressWildcards Any>): Participant

    @GET("events/{eventId}/participants/{participantId}/stats")
    suspend fun fetchMellaRelStats(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): List<MellaRelStatsItem>

    @GET("events/{eventId}/participants/{participantId}/splits")
    suspend fun fetchLivePassings(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): List<SportSplits>

    /**
     * The forecast arrives as an untyped JSON map for the caller to read.
     */
    @GET("events/{eventId}/participants/{participantId}/forecast")
    suspend fun getForecast(@Path("participantId") id: Long, @Path("eventId") eventId: Long): Map<String, @JvmSuppressWildcards Any?>
}
