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

    /** The chance of rain (0 to 1); the same as [precipitationChance]. */
    val rainChance: Double
        get() = precipitationChance

    /** The amount of rain; the same as [precipitationAmount]. */
    val rainAmount: Double
        get() = precipitationAmount

    /** The day's highest UV index; the same as [maxUvIndex]. */
    val uvIndex: Int
        get() = maxUvIndex

    /** The highest temperature in the chosen unit, e.g. "21º". */
    fun formattedTemperatureMax(): String = WeatherFormatting.temperature(temperatureMax)

    /** The lowest temperature in the chosen unit, e.g. "12º". */
    fun formattedTemperatureMin(): String = WeatherFormatting.temperature(temperatureMin)

    /** The wind speed in the chosen unit, e.g. "14 km/h". */
    fun formattedWindSpeed(context: android.content.Context): String = WeatherFormatting.windSpeed(context, windSpeed)
}
