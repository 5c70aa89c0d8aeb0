/*
 * Lists the weather conditions shown as info entries, each with an icon drawable and a title
 * string resource, visible only inside this module.
 */
package nu.veldezo.event_core.feature.weather

import nu.veldezo.event_core.R

/**
 * Icon comes before title here, the reverse of WeatherForecastOption; both are Int, so swapped
 * arguments still compile.
 */
internal enum class WeatherInfoCondition(
    val resId: Int,
    val titleRes: Int,
) {
    TEMPERATURE(R.drawable.ic_cloud_thermometer, R.string.weather_option_temperature),
    RAIN_CHANCE(R.drawable.ic_weather_rain_chance, R.string.weather_option_rain_chance),
    RAIN_AMOUNT(R.drawable.ic_weather_rain, R.string.weather_option_rain_amount),
    WIND_SPEED(R.drawable.ic_weather_wind, R.string.weather_option_wind_speed),
    UV_INDEX(R.drawable.ic_weather_sunny, R.string.weather_option_uv_index),
    HUMIDITY(R.drawable.ic_weather_humidity, R.string.weather_option_humidity),
    VISIBILITY(R.drawable.ic_weather_location, R.string.weather_option_visibility),
    PRESSURE(R.drawable.ic_weather_pressure, R.string.weather_option_pressure),
}
