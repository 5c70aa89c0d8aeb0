package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The public profile linked to a participant.
 */
@JsonClass(generateAdapter = true)
data class ParticipantProfile(
    val id: Long? = null,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
    @Json(name = "alternate_colors") val alternateColors: Boolean = false,
) {
    /** The profile picture's address; the same as [avatarUrl]. */
    val image: String?
        get() = avatarUrl
}
