package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A frame for selfies of an event: a picture, or the live overlay when [isDynamic].
 */
@JsonClass(generateAdapter = true)
data class SelfieOverlay(
    val id: Long,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "is_dynamic") val isDynamic: Boolean = false,
    /** The name shown for the overlay in the selfie screen's strip of overlays. */
    val title: String? = null,
)
