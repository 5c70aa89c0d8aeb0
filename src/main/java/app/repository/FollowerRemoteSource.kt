package app.repository

import api.FollowerApi

/**
 * FollowerRangeUpdate and RemoteCallRequest variant 0 call followerApi directly.
 */
class FollowerRemoteSource(
    val followerApi: FollowerApi
) {
    /** Tells the server that the follower [followerId] was removed at [removedAt]. */
    suspend fun sync(removedAt: java.time.ZonedDateTime, followerId: Long) =
        followerApi.removeFollower(followerId, removedAt.toOffsetDateTime().toString())
}
