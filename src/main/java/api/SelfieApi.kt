package api

import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface SelfieApi {
    @GET("events/{eventId}/participants/{participantId}/followers")
    suspend fun updateFollowerCount(@Path("participantId") id: Long, @Path("eventId") eventId: Long): List<Map<String, @JvmSuppressWildcards Any?>>

    /** Sends a selfie of the participant; possibleFinisher says the runner thinks they just finished. */
    @Multipart
    @POST("events/{eventId}/participants/{participantId}/selfies")
    suspend fun uploadSelfie(
        @Path("eventId") eventId: Long,
        @Path("participantId") participantId: Long,
        @Part("possible_finisher") possibleFinisher: RequestBody,
        @Part("image\"; filename=\"selfie.jpg\"") image: RequestBody,
    )

    /** Takes back a selfie the user posted: its update leaves the event's timeline. */
    @DELETE("selfies/{selfieId}")
    suspend fun deleteSelfie(@Path("selfieId") selfieId: Long)
}
