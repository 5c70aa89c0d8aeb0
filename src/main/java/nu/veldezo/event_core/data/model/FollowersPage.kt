package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/** One page of the profile's followers and the links to the pages next to it. */
data class FollowersPage(
    val items: List<Follower> = emptyList(),
    val pagination: Pagination? = null,
)
