/*
 * Lists the roles a user can take at an event, each read from and written as its lowercase JSON
 * name through Moshi. nameRes maps every role to its settings label.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import nu.veldezo.event_core.R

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
    ;

    /** The role's name as the settings show it. */
    val nameRes: Int
        get() = when (this) {
            // The when has no else branch, so a new constant will not compile until it gets a
            // label here.
            NONE -> R.string.profile_role_none
            PARTICIPANT -> R.string.profile_role_participant
            SUPPORTER -> R.string.profile_role_supporter
            VOLUNTEER -> R.string.profile_role_volunteer
            ORGANIZER -> R.string.profile_role_organizer
            CAMERA -> R.string.profile_role_camera
        }
}
