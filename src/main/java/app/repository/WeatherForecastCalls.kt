/*
 * Queries the weather API at a coordinate, returning only the current conditions or the alert
 * items.
 */
package app.repository

import event.state.EventState
import java.util.Locale
import app.remote.WeatherData
import countries.CountryInfoFactory

internal suspend fun WeatherRepository.loadCurrentWeatherForecast(lat: Double, long: Double): WeatherData {
    return weatherKitApi.getCurrentWeather(
        latitude = lat,
        longitude = long,
    ).current
}

/**
 * Alerts pass the active event's country alpha2, upper-cased in Locale.ROOT; with no event,
 * CountryInfoFactory's "xx" entry is used.
 */
internal suspend fun WeatherRepository.loadWeatherAlertsForEvent(lat: Double, long: Double) =
    // Load alerts from the API
    weatherKitApi.getWeatherAlerts(
        latitude = lat,
        longitude = long,
        alpha2 = (EventState.eventFlow.value?.country ?: CountryInfoFactory.get("xx"))
            .alpha2
            .uppercase(Locale.ROOT),
    ).alerts.items
