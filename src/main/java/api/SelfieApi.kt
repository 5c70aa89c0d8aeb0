package api

import retrofit2.http.GET
import retrofit2.http.Path

interface SelfieApi {
    @GET("events/{eventId}/participants/{participantId}/followers")
    suspend fun updateFollowerCount(@Path("participantId") id: Long, @Path("eventId") eventId: Long): List<Map<String, @JvmSuppressWildcards Any?>>
}
