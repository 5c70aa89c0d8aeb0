package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A link to the organiser on a social network, shown with its icon.
 */
@JsonClass(generateAdapter = true)
data class SocialLink(
    val icon: Icon?,
    val url: String,
    /** The network's name shown beside the icon; absent from older data. */
    val name: String? = null,
)
