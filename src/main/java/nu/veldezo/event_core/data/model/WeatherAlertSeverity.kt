/*
 * Maps the lowercase severity names read by Moshi to a display string and a rank.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import nu.veldezo.event_core.R

/**
 * rankOfSeverity runs from 0 for EXTREME to 4 for UNKNOWN in declaration order, so a lower rank
 * means a more severe alert.
 */
enum class WeatherAlertSeverity(val stringRes: Int, val rankOfSeverity: Int) {
    @Json(name = "extreme")
    EXTREME(R.string.weather_severity_extreme, 0),

    @Json(name = "severe")
    SEVERE(R.string.weather_severity_severe, 1),

    @Json(name = "moderate")
    MODERATE(R.string.weather_severity_moderate, 2),

    @Json(name = "minor")
    MINOR(R.string.weather_severity_minor, 3),

    @Json(name = "unknown")
    UNKNOWN(R.string.weather_severity_unknown, 4);
}
