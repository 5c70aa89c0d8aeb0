package app.network

import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.ReplayPassing
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Live passings of followed participants. */
interface FollowerSyncApi {
    /** 204 (no body) when the participant has no live passing yet. */
    @GET("events/{eventId}/participants/{participantId}/last-live-passing")
    suspend fun fetchParticipantLastLivePassing(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): Response<LivePassing>

    @GET("events/{eventId}/participants/{participantId}/followers")
    suspend fun syncFollowers(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): List<Map<String, @JvmSuppressWildcards Any?>>

    /** All passings of the participant, for the replay. */
    @GET("events/{eventId}/participants/{participantId}/passings")
    suspend fun loadPassings(@Path("participantId") participantId: Long, @Path("eventId") eventId: Long): List<ReplayPassing>

    @GET("events/{eventId}/live-passings")
    suspend fun fetchLivePassings(@Path("eventId") eventId: Long): List<LivePassing>
}
