package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A link to the organiser on a social network, shown with its icon.
 */
@JsonClass(generateAdapter = true)
data class SocialLink(
    val icon: Icon?,
    val url: String,
) {
    /** The text of the link's row: the address without its scheme and "www.". */
    val name: String
        get() = url.substringAfter("://").removePrefix("www.").trimEnd('/')
}
