/*
 * Holds the weather panel's state: the selected forecast sport, its score, the selectable sports,
 * and a loading flag.
 */
package app.explore

import nu.veldezo.event_core.feature.weather.WeatherForecastSport

data class ExploreScreenWeatherUiState(
    val selectedPerformanceForecastSport: WeatherForecastSport,
    val runningScore: Int,
    val availableSports: List<WeatherForecastSport>,
    val isLoading: Boolean,
)
