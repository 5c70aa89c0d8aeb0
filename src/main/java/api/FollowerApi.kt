package api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.shared.data.model.Pagination

interface FollowerApi {
    /** Removes the follower [followerId] from the profile's followers, as of [removedAt]. */
    @retrofit2.http.DELETE("profile/followers/{followerId}")
    suspend fun removeFollower(@Path("followerId") followerId: Long, @Query("removed_at") removedAt: String)

    @GET("participants/{participantId}/followers")
    suspend fun fetchFollowers(@Path("participantId") participantId: Long): List<Map<String, @JvmSuppressWildcards Any?>>

    @POST("participants/{participantId}/followers")
    suspend fun updateFollowerRange(@Path("participantId") participantId: Long, @Query("rank") rank: Long)

    /** The first page of the signed-in profile's followers. */
    @GET("profile/followers")
    suspend fun fetchProfileFollowers(): FollowersPage

    /** A further page of them, at the address of the previous page's next link. */
    @GET
    suspend fun fetchProfileFollowersPage(@Url url: String): FollowersPage
}

/** One page of the profile's followers and the links to the pages next to it. */
data class FollowersPage(
    val items: List<Follower> = emptyList(),
    val pagination: Pagination? = null,
)
