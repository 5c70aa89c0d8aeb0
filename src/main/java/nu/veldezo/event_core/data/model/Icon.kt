package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import com.squareup.moshi.Json
import nu.veldezo.event_core.R

/**
 * Icons the API names for shortcuts, points of interest and links; [imageRes] is the drawable.
 */
enum class Icon(@DrawableRes val imageRes: Int) {
    @Json(name = "start")
    START(R.drawable.ic_icon_start),

    @Json(name = "finish")
    FINISH(R.drawable.ic_icon_finish),

    @Json(name = "clock")
    CLOCK(R.drawable.ic_icon_clock),

    @Json(name = "general_social")
    GENERAL_SOCIAL(R.drawable.ic_icon_general_social),
}
