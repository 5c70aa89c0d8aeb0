/*
 * Declares the Retrofit calls to a weather service and the response classes they decode into. Each
 * call sends a latitude and longitude as query parameters. The daily and hourly forecasts also
 * take a start and an optional end, and the alerts call takes a country code. Daily and hourly
 * both answer with ForecastResponse, whose Forecast holds the days and hours lists. All four calls
 * are suspend functions, so they are made from a coroutine.
 */
package app.remote

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.WeatherAlertSeverity
import nu.veldezo.event_core.data.model.WeatherCondition
import retrofit2.http.GET
import retrofit2.http.Query

/** The weather host (its own Retrofit): the weather now, the daily and hourly forecast and the warnings at a place. */
interface ForecastRemoteApi {
    /**
     * Answers with the weather now, nested under current.
     */
    @GET("current")
    suspend fun getCurrentWeather(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): CurrentWeatherResponse

    @GET("daily")
    suspend fun fetchDailyForecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("dailyStart") start: String,
        @Query("dailyEnd") end: String?,
    ): ForecastResponse

    /**
     * Takes the same arguments as the daily call but sends them as hourlyStart and hourlyEnd; a
     * null end is likewise left out.
     */
    @GET("hourly")
    suspend fun fetchHourlyForecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("hourlyStart") start: String,
        @Query("hourlyEnd") end: String?,
    ): ForecastResponse

    @GET("alerts")
    suspend fun getWeatherAlerts(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("country") alpha2: String): WeatherAlertsResponse
}

class CurrentWeatherResponse(val current: WeatherData)

/** The weather now, in the host's field names (those of the current_weather table). */
class WeatherData(
    val conditionCode: WeatherCondition,
    val daylight: Boolean,
    val humidity: Double,
    val precipitationIntensity: Double,
    val pressure: Double,
    val pressureTrend: String,
    val temperature: Double,
    val temperatureApparent: Double,
    val temperatureDewPoint: Double,
    val uvIndex: Int,
    val visibility: Double,
    val windDirection: Int,
    val windGust: Double,
    val windSpeed: Double,
)

class ForecastResponse(val forecast: Forecast)

/**
 * Both lists default to empty, so a Forecast built with only days or only hours still has a
 * non-null list for the other.
 */
class Forecast(val days: List<ForecastDay> = emptyList(), val hours: List<ForecastHour> = emptyList())

class ForecastDay(
    val forecastStart: ZonedDateTime,
    val conditionCode: WeatherCondition,
    val temperatureMax: Double,
    val temperatureMin: Double,
    val precipitationChance: Double,
    val precipitationAmount: Double,
    val maxUvIndex: Int,
    val humidity: Double,
    val windSpeedAvg: Double,
    val windSpeed: Double,
)

class ForecastHour(
    val forecastStart: ZonedDateTime,
    val conditionCode: WeatherCondition,
    val temperature: Double,
    val humidity: Double,
    val windSpeed: Double,
    val precipitationAmount: Double,
    val uvIndex: Int,
)

class WeatherAlertsResponse(val alerts: WeatherAlerts)

/**
 * A WeatherAlerts built without items has an empty list rather than null.
 */
class WeatherAlerts(val items: List<WeatherAlert> = emptyList())

/**
 * Every field has a default, so an alert built without some fields gets 0, null, an empty string
 * or UNKNOWN severity for them.
 */
class WeatherAlert(
    val id: Long = 0L,
    val attributionURL: String? = null,
    val certainty: String? = null,
    val countryCode: String? = null,
    val description: String = "",
    val detailsUrl: String = "",
    val eventSource: String? = null,
    val expireTime: ZonedDateTime? = null,
    val importance: String? = null,
    val issuedTime: ZonedDateTime? = null,
    val severity: WeatherAlertSeverity = WeatherAlertSeverity.UNKNOWN,
    val source: String = "",
    val urgency: String? = null,
)
