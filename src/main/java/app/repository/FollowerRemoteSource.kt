package app.repository

import api.FollowerApi

/**
 * FollowerRangeUpdate and RemoteCallRequest variant 0 call followerApi directly.
 */
class FollowerRemoteSource(
    val followerApi: FollowerApi
)
