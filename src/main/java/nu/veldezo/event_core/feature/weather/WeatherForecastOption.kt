/*
 * Lists the forecast measures to choose from, each pairing a label string resource with an icon
 * drawable resource; values() returns them in the order declared.
 */
package nu.veldezo.event_core.feature.weather

import nu.veldezo.event_core.R

enum class WeatherForecastOption(val stringRes: Int, val resId: Int) {
    TEMPERATURE(R.string.weather_option_temperature, R.drawable.ic_cloud_thermometer),
    WIND_SPEED(R.string.weather_option_wind_speed, R.drawable.ic_weather_wind),
    PRECIPITATION(R.string.weather_option_precipitation, R.drawable.ic_weather_rain),
    HUMIDITY(R.string.weather_option_humidity, R.drawable.ic_weather_humidity),
    UV_INDEX(R.string.weather_option_uv_index, R.drawable.ic_weather_sunny)
}
