package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any key may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class Sponsor(
    /** Sponsor name. */
    val name: String?,
    /** Sponsor category. */
    val category: String?,
    /** Sponsor image url. */
    val image_url: String?,
    /** Sponsor url. */
    val url: String?
) {
    // The name the rest of the app reads the image under
    val imageUrl: String?
        get() = image_url

    /** The sponsor's web site. */
    val website: String?
        get() = url

    /** What analytics identifies the sponsor by: its name (sponsors carry no id of their own). */
    val id: String?
        get() = name
}
