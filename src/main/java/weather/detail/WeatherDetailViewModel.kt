package weather.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.SharedHelpers
import app.list.model.ChartPoint
import app.list.model.CurrentWeatherEntity
import app.list.model.DayWeatherEntity
import app.list.model.HourlyWeatherEntity
import app.prefs.AppPreferences
import app.registry.SharedRegistry
import app.repository.WeatherRepository
import app.ui.helpers.AppHelpers
import event.state.EventState
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.data.model.WeatherCondition
import nu.veldezo.event_core.feature.weather.WeatherForecastOption
import nu.veldezo.event_core.feature.weather.WeatherForecastSport
import nu.veldezo.event_core.feature.weather.WeatherInfoCondition
import weather.detail.ScoreTuple
import nu.veldezo.event_core.R
import util.atDayStart
import util.formatDate

/**
 * Holds the weather detail sheet's state for one selected day. Every change goes through the
 * private state flow, which the sheet reads as uiState or forecast. The weather is loaded when the
 * view model is created and loaded again whenever another day is picked.
 */
class WeatherDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val application: Application,
    private val weatherRepository: WeatherRepository,
) : ViewModel() {

    /**
     * When true, the rows, the summary and the score come from the current weather. When false,
     * they come from the day forecast. It is set from the optional "isNow" argument and is false
     * when that argument is absent.
     */
    private val isNow: Boolean

    /**
     * The only writable state. Each change is made with update and copy, so fields a step does not
     * set, such as the chosen sport and option, keep their values.
     */
    private val state: MutableStateFlow<WeatherDetailState>

    private val _stateFlow: StateFlow<WeatherDetailState>
    private val stateMapper: Flow<String>

    /** The state the weather sheet draws. */
    internal val uiState: StateFlow<WeatherDetailState>
        get() = _stateFlow

    /** The forecast state the weather sheet's content draws; the same state as uiState. */
    internal val forecast: StateFlow<WeatherDetailState>
        get() = _stateFlow
    /**
     * Read once at the start of each loadData run, so a run works on the day that was selected
     * when it began.
     */
    private val selectedDay: String get() = _stateFlow.value.day
    private val forecastStart: StateFlow<String>
    /**
     * The latest loadData run. updateSelectedDay cancels it before starting a new one.
     */
    private var loadJob: Job? = null

    init {
        // Navigation arguments are read straight from the saved state.
        if (!savedStateHandle.contains("day")) {
            throw IllegalArgumentException("Required argument \"day\" is missing and does not have an android:defaultValue")
        }
        val day = savedStateHandle.get<String>("day")
            ?: throw IllegalArgumentException("Argument \"day\" is marked as non-null but was passed a null value")
        isNow = if (savedStateHandle.contains("isNow")) {
            savedStateHandle.get<Boolean>("isNow")
                ?: throw IllegalArgumentException("Argument \"isNow\" of type boolean does not support null values")
        } else {
            false
        }

        // A score of -1 and isLoading = true mark the state before any load has finished. Running
        // and temperature are the starting sport and chart reading.
        state = MutableStateFlow(
            WeatherDetailState(
                day = day,
                summary = "",
                chartItems = emptyList(),
                score = -1,
                sport = WeatherForecastSport.RUNNING,
                option = WeatherForecastOption.TEMPERATURE,
                availableSports = WeatherForecastSport.entries,
                currentRows = emptyList(),
                alerts = emptyList(),
                days = emptyList(),
                dayWeather = null,
                hours = null,
                currentWeather = null,
                isLoading = true,
                errorMessage = null,
            )
        )

        _stateFlow = state.asStateFlow()
        stateMapper = state.map { it.day }
        // This is the selected day plus one day, parsed as an ISO offset date-time and re-rendered
        // with ZonedDateTime.toString(). The initial value is computed from the start-up day so
        // that .value is usable at once; nothing in this class collects this flow, so under
        // WhileSubscribed .value keeps that initial value. loadData derives its bound from the
        // selected day itself.
        forecastStart = stateMapper
            .map { ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME).plusDays(1).toString() }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                ZonedDateTime.parse(day, DateTimeFormatter.ISO_OFFSET_DATE_TIME).plusDays(1).toString(),
            )

        // The day list is filled synchronously, so it is in the state before the launched load
        // changes anything.
        loadAvailableDays()
        loadJob = viewModelScope.launch { loadData() }
    }

    /**
     * Lists every day from the upcoming event date through SharedHelpers.getEventEndDate(9), end
     * included. Each entry is stored as its atDayStart value. If either bound is null, the list is
     * set to empty instead. The first comparison uses start as given; each later step advances one
     * day from the previous atDayStart value.
     */
    private fun loadAvailableDays() {
        val start = SharedHelpers.getUpcomingEventDate()
        val end = SharedHelpers.getEventEndDate(9)
        if (start == null || end == null) {
            state.update { it.copy(days = emptyList()) }
            return
        }
        val days = mutableListOf<ZonedDateTime>()
        var d: ZonedDateTime = start
        while (d <= end) {
            days.add(d.atDayStart())
            d = d.plusDays(1).atDayStart()
        }
        state.update { it.copy(days = days) }
    }

    /**
     * Clears nothing when it starts, so the previous day's data stays visible while isLoading is
     * true. The four requests run concurrently and are awaited in turn. Any failure leaves that
     * earlier data in place and sets only isLoading = false and errorMessage.
     */
    private suspend fun loadData() {
        state.update { it.copy(isLoading = true) }
        try {
            val now = isNow
            // Without an event in EventState, both coordinates fall back to 0.0.
            val lat = EventState.eventFlow.value?.latitude ?: 0.0
            val lng = EventState.eventFlow.value?.longitude ?: 0.0
            val day = selectedDay
            // The request window runs from the selected day to the same time one day later,
            // keeping the offset. For example, midnight at +02:00 gives the next midnight at
            // +02:00. A day that is not ISO offset text throws here, and the catch below turns
            // that into errorMessage.
            val upcoming = ZonedDateTime.parse(day, DateTimeFormatter.ISO_OFFSET_DATE_TIME).plusDays(1).toString()

            val dailyDeferred = viewModelScope.async { weatherRepository.getDailyForecast(lat, lng, day, upcoming) }
            val hourlyDeferred = viewModelScope.async { weatherRepository.getHourlyForecast(lat, lng, day, upcoming) }
            // The current weather is fetched only in isNow mode. Otherwise current stays null.
            val currentDeferred = if (now) viewModelScope.async { weatherRepository.getCurrentWeather(lat, lng) } else null
            val alertsDeferred = viewModelScope.async { weatherRepository.getWeatherAlerts(lat, lng) }

            val daily = dailyDeferred.await()
            val hourly = hourlyDeferred.await()
            val current = currentDeferred?.await()
            val alerts = alertsDeferred.await()

            // Rows and summary follow isNow. The chart and the score use whichever option and
            // sport the state holds at this moment.
            val rows = if (now) buildHourlyRows(current) else buildDailyRows(daily)
            val summary = if (now) formatHourSummary(current) else formatDaySummary(daily)
            val chartItems = mapForecastItems(hourly, _stateFlow.value.option)
            val score = requestForecast(_stateFlow.value.sport, daily, current, hourly)

            state.update {
                it.copy(
                    isLoading = false,
                    errorMessage = null,
                    score = score,
                    currentRows = rows,
                    summary = summary,
                    alerts = alerts,
                    chartItems = chartItems,
                    dayWeather = daily,
                    hours = hourly,
                    currentWeather = current,
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported, so a load cancelled by
            // updateSelectedDay ends quietly without setting errorMessage.
            if (e is CancellationException) throw e
            SharedRegistry.logger.e(e, "Error fetching weather data")
            state.update { it.copy(isLoading = false, errorMessage = e.message) }
        }
    }

    /**
     * Packs the score inputs in this order: temperature, humidity, wind speed, precipitation,
     * condition. Missing numbers become 0.0 and a missing condition becomes CLEAR. It then hands
     * them, together with the hourly list and isNow, to weatherRepository.computeSportScore.
     */
    private suspend fun requestForecast(
        sport: WeatherForecastSport,
        daily: DayWeatherEntity?,
        current: CurrentWeatherEntity?,
        hourly: List<HourlyWeatherEntity>,
    ): Int {
        val scoreTuple = if (isNow) {
            ScoreTuple(
                current?.temperature ?: 0.0,
                current?.humidity ?: 0.0,
                current?.windSpeed ?: 0.0,
                current?.precipitation ?: 0.0,
                current?.condition ?: WeatherCondition.CLEAR,
            )
        } else {
            // The day temperature is the mean of the maximum and the minimum: 10.0 and 20.0 give
            // 15.0. The day's rainAmount fills the precipitation slot.
            ScoreTuple(
                ((daily?.temperatureMax ?: 0.0) + (daily?.temperatureMin ?: 0.0)) / 2,
                daily?.humidity ?: 0.0,
                daily?.windSpeed ?: 0.0,
                daily?.rainAmount ?: 0.0,
                daily?.condition ?: WeatherCondition.CLEAR,
            )
        }

        return weatherRepository.computeSportScore(
            hourly,
            sport,
            scoreTuple.first,
            scoreTuple.second,
            scoreTuple.third,
            scoreTuple.fourth,
            scoreTuple.fifth,
            isNow,
        )
    }

    private fun mapForecastItems(list: List<HourlyWeatherEntity>, option: WeatherForecastOption): List<ChartPoint> = when (option) {
        // The x value is the hour of day of each entry.
        // The temperature (Celsius) is converted for Fahrenheit, as the current weather's is.
        WeatherForecastOption.TEMPERATURE -> {
            val fahrenheit = AppPreferences.getTemperatureUnit() == UnitTemperature.FAHRENHEIT
            list.map { ChartPoint(it.time.hour, if (fahrenheit) AppHelpers.celsiusToFahrenheit(it.temperature) else it.temperature, it.condition.iconRes) }
        }
        WeatherForecastOption.WIND_SPEED -> list.map { ChartPoint(it.time.hour, it.windSpeed, it.condition.iconRes) }
        // Precipitation and UV are raised to at least 0.5: 0.0 plots as 0.5, and a UV index of 3
        // plots as 3.0.
        WeatherForecastOption.PRECIPITATION -> list.map { ChartPoint(it.time.hour, max(0.5, it.precipitation), it.condition.iconRes) }
        WeatherForecastOption.HUMIDITY -> list.map { ChartPoint(it.time.hour, it.humidity, it.condition.iconRes) }
        WeatherForecastOption.UV_INDEX -> list.map { ChartPoint(it.time.hour, max(0.5, it.uvIndex.toDouble()), it.condition.iconRes) }
    }

    /**
     * Builds the sentence from the base text, then adds the feels-like part, the wind part and the
     * rain part in that order. It returns "" when there is no current weather.
     */
    private fun formatHourSummary(current: CurrentWeatherEntity?): String {
        if (current == null) return ""

        val temp = current.formattedTemperature()
        val unit = AppPreferences.getTemperatureUnit()
        val feels = when (unit) {
            // toInt truncates toward zero, so 21.7 gives "21º".
            UnitTemperature.CELSIUS -> "${current.feelsLike.toInt()}º"
            UnitTemperature.FAHRENHEIT -> "${ AppHelpers.celsiusToFahrenheit(current.feelsLike).toInt() }º"
        }

        val condition = application.getString(current.condition.description).lowercase()

        val base = application.getString(
            R.string.weather_forecast_current_hour_weather,
            temp,
            condition,
        )
        // The feels-like part is added only when its text differs from the formatted temperature
        // text.
        val withFeels = if (feels != temp) {
            base + application.getString(R.string.weather_forecast_hour_weather_feels, feels)
        } else base
        val withWind = withFeels + application.getString(
            R.string.weather_forecast_hour_weather_wind,
            current.formattedWindSpeed(application)
        )

        // Rain is mentioned only above 0.009, so 0.01 shows as "0.01 in/h" and 0.0 adds nothing.
        if (current.precipitation > 0.009) {
            val rain = application.getString(
                R.string.weather_forecast_hour_weather_rain,
                "${current.precipitation} in/h"
            )
            return withWind + rain
        }
        return withWind
    }

    /**
     * Builds the date, condition, low and high text, then adds wind, and adds rain only when the
     * chance is above one half. It returns "" when there is no day forecast.
     */
    private fun formatDaySummary(daily: DayWeatherEntity?): String {
        if (daily == null) return ""

        val date = formatDate("EEE dd", daily.date)
        val tempMax = daily.formattedTemperatureMax()
        val tempMin = daily.formattedTemperatureMin()
        val condition = application.getString(daily.condition.description).lowercase()

        val base = application.getString(
            R.string.weather_forecast_day_weather,
            date, condition, tempMin, tempMax
        )
        val withWind = base + application.getString(
            R.string.weather_forecast_day_weather_wind,
            daily.formattedWindSpeed(application)
        )

        // A chance of exactly 0.5 adds no rain text. A chance of 0.73 passes 73 as the percentage,
        // together with rainAmount.
        if (daily.rainChance > 0.5) {
            val rain = application.getString(
                R.string.weather_forecast_day_weather_rain,
                (daily.rainChance * 100).toInt(),
                daily.rainAmount
            )
            return withWind + rain
        }
        return withWind
    }

    /**
     * Makes one row for each WeatherInfoCondition except rain chance, rain amount and UV index, in
     * enum order. It returns an empty list when there is no current weather.
     */
    private fun buildHourlyRows(current: CurrentWeatherEntity?): List<ForecastRow> {
        if (current == null) return emptyList()

        return WeatherInfoCondition.entries.filter {
            it != WeatherInfoCondition.RAIN_CHANCE && it != WeatherInfoCondition.RAIN_AMOUNT && it != WeatherInfoCondition.UV_INDEX
        }.map { cond ->
            val value = when (cond) {
                WeatherInfoCondition.TEMPERATURE -> current.formattedTemperature()
                WeatherInfoCondition.RAIN_CHANCE -> "N/A"
                WeatherInfoCondition.RAIN_AMOUNT -> "N/A"
                WeatherInfoCondition.WIND_SPEED -> current.formattedWindSpeed(application)
                WeatherInfoCondition.UV_INDEX -> current.uvIndex.toString()
                // Humidity is a fraction: 0.64 shows as "64%".
                WeatherInfoCondition.HUMIDITY -> "${(current.humidity * 100).toInt()}%"
                WeatherInfoCondition.VISIBILITY -> "${current.visibility} m"
                // The pressure comes in hPa: 1015.0 shows as "29.97 inHg".
                WeatherInfoCondition.PRESSURE -> "${"%.2f".format(current.pressure / 33.8639)} inHg"
            }
            ForecastRow(cond.resId, cond.titleRes, value)
        }
    }

    /**
     * Makes one row for each WeatherInfoCondition except visibility and pressure, in enum order.
     * It returns an empty list when there is no day forecast.
     */
    private fun buildDailyRows(daily: DayWeatherEntity?): List<ForecastRow> {
        if (daily == null) return emptyList()

        return WeatherInfoCondition.entries.filter {
            it != WeatherInfoCondition.VISIBILITY && it != WeatherInfoCondition.PRESSURE
        }.map { cond ->
            val value = when (cond) {
                // The range reads low first, then high, for example "12º - 19º" when the formatted
                // values are those.
                WeatherInfoCondition.TEMPERATURE -> "${daily.formattedTemperatureMin()} - ${daily.formattedTemperatureMax()}"
                WeatherInfoCondition.RAIN_CHANCE -> "${(daily.rainChance * 100).toInt()}%"
                WeatherInfoCondition.RAIN_AMOUNT -> "${daily.rainAmount} in/h"
                WeatherInfoCondition.WIND_SPEED -> daily.formattedWindSpeed(application)
                WeatherInfoCondition.UV_INDEX -> daily.uvIndex.toString()
                WeatherInfoCondition.HUMIDITY -> "${(daily.humidity * 100).toInt()}%"
                else -> "N/A"
            }
            ForecastRow(cond.resId, cond.titleRes, value)
        }
    }
    /** Picks the sport the score is for and computes the score again from the loaded weather. */
    fun updateSelectedPerformanceForecastSport(sport: WeatherForecastSport) {
        // The sport is stored first, so the sheet shows the choice before the new score arrives.
        state.update { it.copy(sport = sport) }
        viewModelScope.launch {
            // Uses the weather already in the state and fetches nothing new. Before the first load
            // finishes, that weather is null or empty, so the score is built from the 0.0 and
            // CLEAR defaults. Each call launches its own computation and writes its score when it
            // finishes.
            val current = _stateFlow.value
            val score = requestForecast(sport, current.dayWeather, current.currentWeather, current.hours.orEmpty())
            state.update { it.copy(score = score) }
        }
    }

    /** Picks the reading the chart shows and rebuilds the chart from the loaded hours. */
    internal fun updateHourlyForecastSelection(option: WeatherForecastOption) {
        // Works synchronously from the loaded hours. Before any load, hours is null and the chart
        // becomes empty.
        state.update { it.copy(option = option, chartItems = mapForecastItems(it.hours.orEmpty(), option)) }
    }

    /** Picks another day (kept as ISO offset date-time text, like the "day" argument) and loads its weather. */
    fun updateSelectedDay(day: ZonedDateTime) {
        // Cancelling the running load first means only the load for the new day writes its
        // results. The day is stored before the launch, because loadData reads it through
        // selectedDay.
        loadJob?.cancel()
        state.update { it.copy(day = day.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) }
        loadJob = viewModelScope.launch { loadData() }
    }
}
