package app.repository

import app.data.remote.FollowerApi

/**
 * FollowerRangeUpdate and RemoteCallRequest variant 0 call followerApi directly.
 */
class FollowerRemoteSource(
    val followerApi: FollowerApi
)
