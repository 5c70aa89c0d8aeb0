package app.list.model

import java.time.LocalDate
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.WeatherCondition

/**
 * The forecast of one hour at the selected event (table weather_hourly).
 */
data class HourlyWeatherEntity(
    val dateTime: ZonedDateTime,
    val dayDate: LocalDate,
    val temperature: Double,
    val humidity: Double,
    val windSpeed: Double,
    val precipitationAmount: Double,
    val uvIndex: Int,
    val conditionCode: WeatherCondition,
    val lastUpdatedTimestamp: Long,
    val selectedEventId: Long,
) {
    /** The hour; the same as [dateTime]. */
    val time: ZonedDateTime
        get() = dateTime

    /** The weather of the hour; the same as [conditionCode]. */
    val condition: WeatherCondition
        get() = conditionCode

    /** The rain of the hour; the same as [precipitationAmount]. */
    val precipitation: Double
        get() = precipitationAmount
}
