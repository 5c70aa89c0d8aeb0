package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FollowerApi {
    @GET("participants/{participantId}/followers")
    suspend fun fetchFollowers(@Path("participantId") participantId: Long): List<Map<String, @JvmSuppressWildcards Any?>>

    @POST("participants/{participantId}/followers")
    suspend fun updateFollowerRange(@Path("participantId") participantId: Long, @Query("rank") rank: Long)
}
