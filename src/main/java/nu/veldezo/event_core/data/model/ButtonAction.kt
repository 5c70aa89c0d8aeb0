package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.squareup.moshi.Json
import nu.veldezo.event_core.R

/**
 * What a timeline header button opens; a button without [directions] shows its url instead.
 */
enum class ButtonAction(val directions: NavDirections?) {
    // The raw number is the navigation action id of the selfie screen, as in ListShortcut
    @Json(name = "selfie")
    SELFIE(ActionOnlyNavDirections(2131361920)),

    @Json(name = "live_tracking")
    LIVE_TRACKING(ActionOnlyNavDirections(R.id.live_tracking_fragment)),

    @Json(name = "ranking")
    RANKING(ActionOnlyNavDirections(R.id.ranking_fragment)),

    @Json(name = "registration")
    REGISTRATION(null),
}
