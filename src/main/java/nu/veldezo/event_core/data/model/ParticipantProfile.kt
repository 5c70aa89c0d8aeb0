package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The public profile linked to a participant.
 */
@JsonClass(generateAdapter = true)
data class ParticipantProfile(
    /** Whether the user follows this profile. */
    @Json(name = "is_followed") val isFollowed: Boolean = false,
    val id: Long? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
    @Json(name = "alternate_colors") val alternateColors: Boolean = false,
    /** The profile is private: only its followers see its details. */
    @Json(name = "is_private") val isPrivate: Boolean = false,
) {
    /** The profile picture's address; the same as [avatarUrl]. */
    val image: String?
        get() = avatarUrl
}
