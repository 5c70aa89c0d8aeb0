package app.list.model

import nu.veldezo.event_core.data.model.WeatherCondition

/**
 * The weather now at the selected event (table current_weather, one row).
 */
data class CurrentWeatherEntity(
    val id: String = "current_weather",
    val conditionCode: WeatherCondition,
    val daylight: Boolean,
    val humidity: Double,
    val name: String,
    val precipitationIntensity: Double,
    val pressure: Double,
    val pressureTrend: String,
    val temperature: Double,
    val temperatureApparent: Double,
    val temperatureDewPoint: Double,
    val uvIndex: Int,
    val visibility: Double,
    val windDirection: Int,
    val windGust: Double,
    val windSpeed: Double,
    val lastUpdatedTimestamp: Long,
    val selectedEventId: Long?,
) {
    /** The weather now; the same as [conditionCode]. */
    val condition: WeatherCondition
        get() = conditionCode
}
