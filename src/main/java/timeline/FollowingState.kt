package timeline

import nu.veldezo.event_core.data.model.Profile

/**
 * profile may be null, and the element type of following is not fixed.
 */
data class FollowingState(
    val profile: Profile?,
    val following: List<*>,
)
