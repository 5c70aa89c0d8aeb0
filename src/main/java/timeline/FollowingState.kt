package timeline

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

/**
 * profile may be null.
 */
data class FollowingState(
    val profile: Profile?,
    val following: List<Participant>,
)
