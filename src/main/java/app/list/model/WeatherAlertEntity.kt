package app.list.model

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.WeatherAlertSeverity

/**
 * A weather warning at the selected event (table weather_alerts). An entity with only defaults
 * stands for "no warnings" once the alerts were fetched.
 */
data class WeatherAlertEntity(
    val id: Long = 0L,
    val attributionURL: String? = null,
    val certainty: String? = null,
    val countryCode: String? = null,
    val description: String = "",
    val detailsUrl: String = "",
    val eventSource: String? = null,
    val expireTime: ZonedDateTime? = null,
    val importance: String? = null,
    val issuedTime: ZonedDateTime? = null,
    val severity: WeatherAlertSeverity = WeatherAlertSeverity.UNKNOWN,
    val source: String = "",
    val urgency: String? = null,
    val lastUpdatedTimestamp: Long = 0L,
    val selectedEventId: Long = 0L,
)
