package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * The participants the user follows.
 */
@JsonClass(generateAdapter = true)
data class FollowingResponse(
    val participants: List<Participant>,
)
