package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Colour roles of a timeline header button: the event's colours, none, or the default text colour.
 */
enum class HeaderButtonColor {
    @Json(name = "primary")
    PRIMARY,

    @Json(name = "secondary")
    SECONDARY,

    @Json(name = "transparent")
    TRANSPARENT,

    @Json(name = "default")
    DEFAULT,
}
