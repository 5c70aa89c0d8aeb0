/*
 * Maps the weather condition names read by Moshi to an icon drawable and a description string used
 * for display. A JSON value that matches none of these names fails under Moshi's default enum
 * adapter.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import nu.veldezo.event_core.R

enum class WeatherCondition(val iconRes: Int, val description: Int) {
    @Json(name = "Clear")
    CLEAR(R.drawable.ic_weather_clear_day, R.string.weather_clear),

    @Json(name = "Cloudy")
    CLOUDY(R.drawable.ic_weather_cloudy, R.string.weather_cloudy),

    @Json(name = "Foggy")
    FOGGY(R.drawable.ic_weather_fog, R.string.weather_foggy),

    @Json(name = "Haze")
    HAZE(R.drawable.ic_weather_haze, R.string.weather_haze),

    @Json(name = "MostlyClear")
    MOSTLY_CLEAR(R.drawable.ic_weather_mostly_clear_day, R.string.weather_mostly_clear),

    /**
     * MOSTLY_CLOUDY reuses the CLOUDY icon, so only its description tells the two apart.
     */
    @Json(name = "MostlyCloudy")
    MOSTLY_CLOUDY(R.drawable.ic_weather_cloudy, R.string.weather_mostly_cloudy),

    @Json(name = "PartlyCloudy")
    PARTLY_CLOUDY(R.drawable.ic_weather_partly_cloudy_day, R.string.weather_partly_cloudy),

    @Json(name = "Smoky")
    SMOKY(R.drawable.ic_weather_smoke, R.string.weather_smoky),

    @Json(name = "Rain")
    RAIN(R.drawable.ic_weather_rain, R.string.weather_rain),

    @Json(name = "Drizzle")
    DRIZZLE(R.drawable.ic_weather_drizzle, R.string.weather_drizzle),

    @Json(name = "Snow")
    SNOW(R.drawable.ic_weather_snow, R.string.weather_snow),

    @Json(name = "Windy")
    WINDY(R.drawable.ic_weather_wind, R.string.weather_windy),

    /**
     * The JSON name is plural while the constant is singular. Moshi matches on the annotation, so
     * renaming the constant alone leaves the wire name unchanged.
     */
    @Json(name = "Thunderstorms")
    THUNDERSTORM(R.drawable.ic_weather_thunderstorm, R.string.weather_thunderstorm),

    @Json(name = "Hail")
    HAIL(R.drawable.ic_weather_hail, R.string.weather_hail),

    /**
     * ISOLATED_THUNDERSTORMS and STRONG_STORMS share THUNDERSTORM's icon and differ only in
     * description.
     */
    @Json(name = "IsolatedThunderstorms")
    ISOLATED_THUNDERSTORMS(R.drawable.ic_weather_thunderstorm, R.string.weather_isolated_thunderstorm),

    @Json(name = "StrongStorms")
    STRONG_STORMS(R.drawable.ic_weather_thunderstorm, R.string.weather_strong_storms),

    @Json(name = "BlowingDust")
    BLOWING_DUST(R.drawable.ic_weather_dust, R.string.weather_blowing_dust);
}
