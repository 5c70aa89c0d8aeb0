package nu.veldezo.event_core.feature.following

import androidx.lifecycle.viewModelScope
import app.helpers.SharedHelpers
import app.repository.FollowUIHelper
import app.repository.PassingsUpdater
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

/** Loads the followed participants from the server (stored where the repository stores them). */
suspend fun FollowingViewModel.loadFollowing() {
    participantsRepository.refreshFollowingList()
}

/** Pull to refresh: loads the followed participants again. */
fun FollowingViewModel.refresh() {
    viewModelScope.launch { loadFollowing() }
}

/**
 * Unfollows the participant shown at [position]: the server is told and its copy (no longer
 * followed) is stored, so the participant leaves the list.
 */
fun FollowingViewModel.unfollow(position: Int) {
    val participant = (followers.value as? List<*>)?.getOrNull(position) as? Participant ?: return
    viewModelScope.launch {
        SharedHelpers.safeApiCall {
            PassingsUpdater(participantsRepository, participant.id, mapOf("is_following" to false), FollowUIHelper.SYNC_FLAGS)()
        }
    }
}
