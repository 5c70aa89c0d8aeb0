/*
 * Enumerates app features that event configuration can switch on, each with the JSON name Moshi
 * reads it from and a display title. Every enabled check reads EventConfig.enabledFeatures afresh,
 * so changes to that set apply at the next check.
 */
package nu.veldezo.event_core.global

import com.squareup.moshi.Json
import config.EventConfig

enum class Feature(val title: String) {

    @Json(name = "live_tracking")
    LIVE_TRACKING("LiveTracking"),

    @Json(name = "rankings")
    RANKINGS("Rankings"),

    @Json(name = "gps_tracking")
    GPS_TRACKING("GPS tracking"),

    @Json(name = "profile")
    PROFILE("Profiel"),

    @Json(name = "tracx_plus")
    TRACX_PLUS("Tracx+"),

    @Json(name = "weather")
    WEATHER("Weather"),

    @Json(name = "show_routes")
    ROUTE("Route"),

    @Json(name = "elevation")
    ELEVATION("Elevation"),

    UNKNOWN("Unknown feature"),

    ;

    val isEnabled
        get() = EventConfig.enabledFeatures.contains(this)

    /** Whether the feature is enabled now; the same as [isEnabled], in call form. */
    @JvmName("isEnabledNow")
    fun isEnabled(): Boolean = isEnabled

    /**
     * Runs block only while enabled and discards its result.
     */
    fun applyIfEnabled(block: () -> Any?) {
        if (isEnabled) {
            block()
        }
    }
}
