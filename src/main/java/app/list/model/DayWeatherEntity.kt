package app.list.model

import java.time.LocalDate
import nu.veldezo.event_core.data.model.WeatherCondition

/**
 * The forecast of one day at the selected event (table weather_day).
 */
data class DayWeatherEntity(
    val date: LocalDate,
    val temperatureMax: Double,
    val temperatureMin: Double,
    val conditionCode: WeatherCondition,
    val windSpeedAvg: Double,
    val humidity: Double,
    val precipitationChance: Double,
    val precipitationAmount: Double,
    val maxUvIndex: Int,
    val windSpeed: Double,
    val lastUpdatedTimestamp: Long,
    val selectedEventId: Long,
) {
    /** The weather of the day; the same as [conditionCode]. */
    val condition: WeatherCondition
        get() = conditionCode
}
