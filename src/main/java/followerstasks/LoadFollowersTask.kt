package followerstasks

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.feature.followers.FollowersViewModel
import timber.log.Timber
import kotlin.coroutines.Continuation

/**
 * Loads the next page of the profile's followers into the list: the first page when none was
 * loaded yet, else the page of the last one's next link; nothing once the last page is in.
 */
class LoadFollowersTask(
    private val viewModel: FollowersViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = viewModel.pagination
        val next = loaded?.links?.next
        if (loaded != null && next == null) {
            viewModel.loading.value = false
            return
        }
        viewModel.loading.value = true
        try {
            val api = viewModel.followerRepository.followerApi
            val page = if (next == null) api.fetchProfileFollowers() else api.fetchProfileFollowersPage(next)
            @Suppress("UNCHECKED_CAST")
            val shown = viewModel.followers.value as List<Follower>? ?: emptyList()
            viewModel.followersState.value = shown + page.items
            viewModel.pagination = page.pagination
        } catch (e: Exception) {
            Timber.e(e, "Loading followers failed")
        } finally {
            viewModel.loading.value = false
        }
    }
}
