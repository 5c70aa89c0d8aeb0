package app.list.model

import android.content.Context
import app.prefs.AppPreferences
import app.ui.helpers.AppHelpers
import kotlin.math.roundToInt
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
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

    /** The rain now; the same as [precipitationIntensity]. */
    val precipitation: Double
        get() = precipitationIntensity

    /** The felt temperature (Celsius); the same as [temperatureApparent]. */
    val feelsLike: Double
        get() = temperatureApparent

    /** The temperature in the chosen unit, e.g. "21º". */
    fun formattedTemperature(): String = WeatherFormatting.temperature(temperature)

    /** The wind speed in the chosen unit, e.g. "14 km/h". */
    fun formattedWindSpeed(context: android.content.Context): String = WeatherFormatting.windSpeed(context, windSpeed)
}

/** Weather readings as text in the units the user chose (readings are stored in Celsius and km/h). */
internal object WeatherFormatting {
    /** A Celsius temperature in the chosen unit, truncated like the feels-like text: 21.7 gives "21º". */
    fun temperature(celsius: Double): String = when (AppPreferences.getTemperatureUnit()) {
        UnitTemperature.CELSIUS -> "${celsius.toInt()}º"
        UnitTemperature.FAHRENHEIT -> "${AppHelpers.celsiusToFahrenheit(celsius).toInt()}º"
    }

    /** A km/h wind speed in the chosen unit with its unit name, rounded: 14.4 gives "14 km/h". */
    fun windSpeed(context: Context, kmh: Double): String {
        val unit = AppPreferences.getSpeedUnit()
        val value = when (unit) {
            UnitSpeed.KILOMETERS_PER_HOUR -> kmh
            UnitSpeed.MILES_PER_HOUR -> kmh / 1.609344
        }
        return "${value.roundToInt()} ${context.getString(unit.unitResId)}"
    }
}
