/*
 * Models the explore header as a sealed type with two variants, a picture and a map. Both variants
 * carry the same button, text, icon and colour fields through abstract properties, so callers can
 * read them without checking the variant. ExploreHeaderComponentJsonAdapter chooses the variant
 * from the JSON label. Colours left out of the JSON fall back to HeaderButtonColor.DEFAULT.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The block at the top of the explore screen: a picture or a map, opening [buttonAction] or [url].
 * Serialized with a "type" field; the labels are registered in ExploreHeaderComponentJsonAdapter.
 */
@JsonClass(generateAdapter = true)
sealed class ExploreHeaderComponent {
    /**
     * Both variants override each abstract property as a constructor parameter, so a new shared
     * field has to be added to both of them.
     */
    abstract val url: String?
    abstract val buttonAction: ButtonAction?
    abstract val title: String?
    abstract val subtitle: String?
    abstract val buttonText: String?
    abstract val buttonColor: HeaderButtonColor
    abstract val icon: Icon?
    abstract val iconColor: HeaderButtonColor
    /**
     * These colour roles are turned into colours by HeaderButtonColor.colorFor and tintFor.
     */
    abstract val backgroundColor: HeaderButtonColor

    /**
     * imageUrl has no default, so the generated adapter throws JsonDataException for an image
     * header without image_url.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "image_url") val imageUrl: String,
        override val url: String? = null,
        @Json(name = "button_action") override val buttonAction: ButtonAction? = null,
        override val title: String? = null,
        override val subtitle: String? = null,
        @Json(name = "button_text") override val buttonText: String? = null,
        @Json(name = "button_color") override val buttonColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        override val icon: Icon? = null,
        @Json(name = "icon_color") override val iconColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        @Json(name = "background_color") override val backgroundColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
    ) : ExploreHeaderComponent()

    @JsonClass(generateAdapter = true)
    data class Map(
        val latitude: Double,
        val longitude: Double,
        override val url: String? = null,
        @Json(name = "button_action") override val buttonAction: ButtonAction? = null,
        override val title: String? = null,
        override val subtitle: String? = null,
        @Json(name = "button_text") override val buttonText: String? = null,
        @Json(name = "button_color") override val buttonColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        override val icon: Icon? = null,
        @Json(name = "icon_color") override val iconColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        @Json(name = "background_color") override val backgroundColor: HeaderButtonColor = HeaderButtonColor.DEFAULT,
        /** The race whose course the map shows; set by the app, not sent by the API. */
        @Transient val race: Race? = null,
    ) : ExploreHeaderComponent()
}
