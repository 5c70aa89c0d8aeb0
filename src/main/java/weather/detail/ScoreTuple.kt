package weather.detail

import nu.veldezo.event_core.data.model.WeatherCondition

/**
 * The five readings the sport score is computed from, in the order the repository takes them:
 * temperature, then three readings and the weather condition.
 */
data class ScoreTuple(
    val first: Double,
    val second: Double,
    val third: Double,
    val fourth: Double,
    val fifth: WeatherCondition,
)
