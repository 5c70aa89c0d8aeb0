package nu.veldezo.event_core.feature.weather

import nu.veldezo.event_core.data.model.Sport

/**
 * The forecast sports of the given sports: each sport by its key, a multisport by the sports it
 * holds (running, cycling, swimming). With none of them among the sports, every forecast sport.
 */
fun WeatherForecastSport.Companion.fromSports(sports: List<Sport>): List<WeatherForecastSport> {
    val keys = sports.flatMap { sport ->
        if (sport.isMellaRel) listOf("running", "cycling", "swimming") else listOf(sport.key)
    }.toSet()
    return WeatherForecastSport.entries.filter { it.key in keys }.ifEmpty { WeatherForecastSport.entries }
}
