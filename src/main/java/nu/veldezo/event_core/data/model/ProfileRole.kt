package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * The role a user takes at an event.
 */
enum class ProfileRole {
    @Json(name = "none")
    NONE,

    @Json(name = "participant")
    PARTICIPANT,

    @Json(name = "supporter")
    SUPPORTER,

    @Json(name = "volunteer")
    VOLUNTEER,

    @Json(name = "organizer")
    ORGANIZER,

    @Json(name = "camera")
    CAMERA,
}
