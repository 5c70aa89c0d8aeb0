package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The block at the top of the explore screen: a picture or a map, opening [buttonAction] or [url].
 * Serialized with a "type" field; the labels are registered in ExploreHeaderComponentJsonAdapter.
 */
@JsonClass(generateAdapter = true)
sealed class ExploreHeaderComponent {
    abstract val url: String?
    abstract val buttonAction: ButtonAction?

    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "image_url") val imageUrl: String,
        override val url: String? = null,
        @Json(name = "button_action") override val buttonAction: ButtonAction? = null,
    ) : ExploreHeaderComponent()

    @JsonClass(generateAdapter = true)
    data class Map(
        val latitude: Double,
        val longitude: Double,
        override val url: String? = null,
        @Json(name = "button_action") override val buttonAction: ButtonAction? = null,
    ) : ExploreHeaderComponent()
}
