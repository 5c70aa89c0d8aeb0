package weather.detail

import app.list.model.ChartPoint
import app.list.model.CurrentWeatherEntity
import app.list.model.DayWeatherEntity
import app.list.model.HourlyWeatherEntity
import app.list.model.WeatherAlertEntity
import java.time.ZonedDateTime
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import nu.veldezo.event_core.feature.weather.WeatherForecastSport

/**
 * What the weather detail sheet shows for one day: the day (ISO offset date-time text), the summary
 * sentence, the chart of the chosen option, the sport score (-1 before it is known), the rows of
 * readings, the alerts, the days that can be picked and the loaded weather.
 */
internal data class WeatherDetailState(
    val day: String,
    val summary: String,
    val chartItems: List<ChartPoint>,
    val score: Int,
    val sport: WeatherForecastSport,
    val option: WeatherForecastOption,
    val availableSports: List<WeatherForecastSport>,
    val currentRows: List<ForecastRow>,
    val alerts: List<WeatherAlertEntity>,
    val days: List<ZonedDateTime>,
    val dayWeather: DayWeatherEntity?,
    val hours: List<HourlyWeatherEntity>?,
    val currentWeather: CurrentWeatherEntity?,
    val isLoading: Boolean,
    val errorMessage: String?,
) {
    /** The selected day; the same as [day]. */
    val date: String
        get() = day

    /** The sheet's title line; the same as [summary]. */
    val title: String
        get() = summary

    /** The chart points of the selected option; the same as [chartItems]. */
    val hourlyForecasts: List<ChartPoint>
        get() = chartItems

    /** The option the chart shows; the same as [option]. */
    val selectedOption: WeatherForecastOption
        get() = option

    /** The sport the score is for; the same as [sport]. */
    val selectedSport: WeatherForecastSport
        get() = sport

    /** The sport score; the same as [score]. */
    val selectedIndex: Int
        get() = score

    /** The days that can be picked; the same as [days]. */
    val dailyForecasts: List<ZonedDateTime>
        get() = days

    /** The sports that can be picked; the same as [availableSports]. */
    val sportForecasts: List<WeatherForecastSport>
        get() = availableSports

    /** The rows of readings; the same as [currentRows]. */
    val performanceForecasts: List<ForecastRow>
        get() = currentRows
}
