package nu.veldezo.event_core.feature.route

import app.routemap.ActionRouteMapToCurrentWeatherInfo
import androidx.navigation.NavDirections
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The route map's navigation actions. */
object RouteMapFragmentDirections {
    /** The weather at the race now: the weather detail of the current moment (today, isNow). */
    fun openRaceWeather(): NavDirections =
        ActionRouteMapToCurrentWeatherInfo(ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
}
