package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A profile that follows the user.
 */
@JsonClass(generateAdapter = true)
data class Follower(
    val id: Long,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "avatar_url") val avatarUrl: String? = null,
)
