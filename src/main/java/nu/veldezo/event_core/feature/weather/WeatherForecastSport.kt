/*
 * Lists the sports a forecast can be shown for, each with a lowercase string key, a label string
 * resource and an icon drawable resource.
 */
package nu.veldezo.event_core.feature.weather

import nu.veldezo.event_core.R

enum class WeatherForecastSport(
    val key: String,
    val stringRes: Int,
    val resId: Int,
) {
    RUNNING("running", R.string.weather_sport_running, R.drawable.ic_running_stickman),
    CYCLING("cycling", R.string.weather_sport_cycling, R.drawable.ic_bicycle),
    WALKING("walking", R.string.weather_sport_walking, R.drawable.ic_walking_stickman),
    SWIMMING("swimming", R.string.weather_sport_swimming, R.drawable.ic_swimming_stickman);

    /**
     * Though empty, it gives extension functions a WeatherForecastSport.Companion receiver.
     */
    companion object
}
