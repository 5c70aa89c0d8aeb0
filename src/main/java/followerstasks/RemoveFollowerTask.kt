/*
 * A coroutine task that reports a follower's removal: it syncs the follower's id, with the current
 * time, through the follower repository.
 */
package followerstasks

import app.helpers.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.feature.followers.FollowersViewModel
import java.time.ZonedDateTime

/** Tells the server that [follower] was removed from the profile's followers. */
class RemoveFollowerTask(
    private val viewModel: FollowersViewModel,
    private val follower: Follower,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The timestamp is taken when the task runs, not when it is created.
        SharedHelpers.safeApiCall { viewModel.followerRepository.sync(ZonedDateTime.now(), follower.id) }
    }
}
