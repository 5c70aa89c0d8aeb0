package app.weather

import app.list.model.WeatherAlertEntity

/**
 * The view model starts with an empty list, so the UI has a state before alerts load.
 */
public data class WeatherAlertUiState(public val weatherAlerts: List<WeatherAlertEntity>) {
    /** The alerts shown; the same as [weatherAlerts]. */
    public val alerts: List<WeatherAlertEntity>
        get() = weatherAlerts
}
