/*
 * Asks the follower API of the given source to update the participant's range to rank.
 */
package app.repository

class FollowerRangeUpdate(
    private val source: FollowerRemoteSource,
    private val participantId: Long,
    private val rank: Long
) {

    suspend operator fun invoke() {
        source.followerApi.updateFollowerRange(
            participantId = participantId,
            rank = rank
        )
    }
}
