/*
 * Caches weather for the selected event in a Room database and turns it into sport scores from 0
 * to 10. Each load method first runs a freshness query or check. When the data is stale it calls
 * the remote forecast through SharedHelpers.safeApiCall, turns the response into entities stamped
 * with the selected event id and a timestamp, and writes them. The write runs inline inside a
 * running transaction, otherwise on the database context. Every load then answers from the
 * database, not from the response. computeSportScore averages five banded factor scores and lowers
 * the result when isThunderstormExpected finds alerts or thunderstorm hours; that check loads
 * alerts itself, so scoring can start an alert fetch.
 */
package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import coroutines.CoroutineLauncher
import app.data.query.DaoCallable
import app.data.query.isWeatherDayOutdated
import app.data.query.InsertEventListCallable
import app.data.query.WeatherDao
import app.data.query.WeatherQueryCallable
import app.helpers.SharedHelpers
import app.list.model.CurrentWeatherEntity
import app.list.model.DayWeatherEntity
import app.list.model.HourlyWeatherEntity
import app.list.model.WeatherAlertEntity
import app.prefs.AppPreferences
import app.remote.ForecastDay
import app.remote.ForecastHour
import app.remote.ForecastRemoteApi
import app.scoring.ScoreTuple
import app.coroutines.HashHelper
import room.DispatcherProvider
import room.RoomQueryHelper
import event.state.EventState
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import nu.veldezo.event_core.data.model.WeatherCondition
import nu.veldezo.event_core.feature.weather.WeatherForecastSport

/**
 * Needs the remote forecast API and the DAO; the DAO also supplies the Room database and the
 * converters used to format alert times. Every read query below filters on the selected event id
 * from AppPreferences, so changing the selected event changes which cached rows are checked and
 * returned.
 */
class WeatherRepository (
    internal val weatherKitApi: ForecastRemoteApi,
    private val weatherDao: WeatherDao
) {

    /**
     * Each of the five factors gets 0 to 10 from bands that depend on the sport, and the five are
     * averaged as a Double. When isThunderstormExpected is true the average is lowered by 3 but
     * kept at 1 or more, so a penalised result lies between 1 and 7; toInt then truncates it.
     * hourly and checkCurrentHour are used only by that check. Example: scores 10, 9, 10, 10, 10
     * sum to 49, an average of 9.8 and a result of 9; with a penalty, 6.8 gives 6.
     */
    internal suspend fun computeSportScore(
        hourly: List<HourlyWeatherEntity>,
        sport: WeatherForecastSport,
        temperature: Double,
        wind: Double,
        rain: Double,
        snow: Double,
        condition: WeatherCondition,
        checkCurrentHour: Boolean
    ): Int {
        // Assigned only inside the sport branches and read after the when, so the compiler needs
        // the four branches to cover every WeatherForecastSport value before this compiles.
        var scores: ScoreTuple

        // Each branch declares its own local scoring functions under the same names, so changing
        // the bands of one sport never affects another.
        when (sport) {
            WeatherForecastSport.WALKING -> {
                // Temperature scoring helper
                fun tempScore(value: Double): Int {
                    return when {
                        // These bands are half-open [low, high) on the normalized value, so an
                        // edge such as 7.0 scores with the band above it (9, not 5). A value that
                        // matches no band, including a normalized value below -100, scores 0.
                        HashHelper.normalize(value) in -100.0..<0.0 -> 3
                        HashHelper.normalize(value) in 0.0..<7.0 -> 5
                        HashHelper.normalize(value) in 7.0..<12.0 -> 9
                        HashHelper.normalize(value) in 12.0..<19.0 -> 10
                        HashHelper.normalize(value) in 19.0..<24.0 -> 8
                        HashHelper.normalize(value) in 24.0..<31.0 -> 5
                        // Reached only when no normalized band matched; it then tests value
                        // itself, from 31 up to Double.MAX_VALUE, and scores 2.
                        value in 31.0..Double.MAX_VALUE -> 2
                        else -> 0
                    }
                }

                // Walking wind peaks at 41 to under 61 (10), not at calm wind, which scores 8. A
                // normalized wind below 0 or at 101 or more scores 0.
                fun windScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<21.0 -> 8
                        HashHelper.normalize(value) in 21.0..<41.0 -> 9
                        HashHelper.normalize(value) in 41.0..<61.0 -> 10
                        HashHelper.normalize(value) in 61.0..<71.0 -> 7
                        HashHelper.normalize(value) in 71.0..<81.0 -> 4
                        HashHelper.normalize(value) in 81.0..<91.0 -> 3
                        HashHelper.normalize(value) in 91.0..<101.0 -> 1
                        else -> 0
                    }
                }

                // The score falls as rain grows, from 10 under 1 down to 2 for 13 to under 16; the
                // open-ended top band again tests the raw value and scores 1.
                fun rainScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<1.0 -> 10
                        HashHelper.normalize(value) in 1.0..<4.0 -> 9
                        HashHelper.normalize(value) in 4.0..<7.0 -> 8
                        HashHelper.normalize(value) in 7.0..<10.0 -> 6
                        HashHelper.normalize(value) in 10.0..<13.0 -> 4
                        HashHelper.normalize(value) in 13.0..<16.0 -> 2
                        value in 16.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                // The top band covers only 0 to under 0.1, so even a trace of 0.1 drops the snow
                // score to 9.
                fun snowScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<0.1 -> 10
                        HashHelper.normalize(value) in 0.1..<1.0 -> 9
                        HashHelper.normalize(value) in 1.0..<6.0 -> 8
                        HashHelper.normalize(value) in 6.0..<11.0 -> 6
                        HashHelper.normalize(value) in 11.0..<21.0 -> 5
                        HashHelper.normalize(value) in 21.0..<31.0 -> 2
                        value in 31.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                // Conditions not listed score 10. Each factor is a fifth of the average, so
                // STRONG_STORMS at 1 costs 1.8 points compared with an unlisted condition.
                fun conditionScore(cond: WeatherCondition): Int {
                    return when (cond) {
                        WeatherCondition.THUNDERSTORM -> 5
                        WeatherCondition.BLOWING_DUST, WeatherCondition.HAIL -> 6
                        WeatherCondition.ISOLATED_THUNDERSTORMS -> 7
                        WeatherCondition.STRONG_STORMS -> 1
                        else -> 10
                    }
                }

                scores = ScoreTuple(
                    tempScore(temperature),
                    windScore(wind),
                    rainScore(rain),
                    snowScore(snow),
                    conditionScore(condition)
                )
            }
            WeatherForecastSport.CYCLING -> {
                fun tempScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in -100.0..<0.0 -> 3
                        HashHelper.normalize(value) in 0.0..<6.0 -> 6
                        HashHelper.normalize(value) in 6.0..<14.0 -> 8
                        HashHelper.normalize(value) in 14.0..<21.0 -> 10
                        HashHelper.normalize(value) in 21.0..<27.0 -> 8
                        HashHelper.normalize(value) in 27.0..<30.0 -> 6
                        // No band lies above this one, so a normalized temperature of 35 or more
                        // scores 0 for cycling, whereas walking keeps an open-ended band at 2.
                        HashHelper.normalize(value) in 30.0..<35.0 -> 3
                        else -> 0
                    }
                }

                // Same bands as walking's windScore; since each sport has its own copy, a change
                // here must be repeated there if both are to stay equal.
                fun windScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<21.0 -> 8
                        HashHelper.normalize(value) in 21.0..<41.0 -> 9
                        HashHelper.normalize(value) in 41.0..<61.0 -> 10
                        HashHelper.normalize(value) in 61.0..<71.0 -> 7
                        HashHelper.normalize(value) in 71.0..<81.0 -> 4
                        HashHelper.normalize(value) in 81.0..<91.0 -> 3
                        HashHelper.normalize(value) in 91.0..<101.0 -> 1
                        else -> 0
                    }
                }
                // Rain counts against cycling more than walking: 1 to under 4 scores 8 here and 9
                // for walking, and 7 to under 10 scores 4 here and 6 there.
                fun rainScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<1.0 -> 10
                        HashHelper.normalize(value) in 1.0..<4.0 -> 8
                        HashHelper.normalize(value) in 4.0..<7.0 -> 6
                        HashHelper.normalize(value) in 7.0..<10.0 -> 4
                        HashHelper.normalize(value) in 10.0..<13.0 -> 3
                        HashHelper.normalize(value) in 13.0..<16.0 -> 2
                        value in 16.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                // Same band edges as walking's snowScore, with lower scores from 0.1 upward.
                fun snowScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<0.1 -> 10
                        HashHelper.normalize(value) in 0.1..<1.0 -> 8
                        HashHelper.normalize(value) in 1.0..<6.0 -> 6
                        HashHelper.normalize(value) in 6.0..<11.0 -> 5
                        HashHelper.normalize(value) in 11.0..<21.0 -> 4
                        HashHelper.normalize(value) in 21.0..<31.0 -> 2
                        value in 31.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                fun conditionScore(cond: WeatherCondition): Int {
                    return when (cond) {
                        // THUNDERSTORM, BLOWING_DUST and HAIL share 5 for cycling, while walking
                        // gives dust and hail 6.
                        WeatherCondition.THUNDERSTORM, WeatherCondition.BLOWING_DUST, WeatherCondition.HAIL -> 5
                        WeatherCondition.ISOLATED_THUNDERSTORMS -> 7
                        WeatherCondition.STRONG_STORMS -> 1
                        else -> 10
                    }
                }

                scores = ScoreTuple(
                    tempScore(temperature),
                    windScore(wind),
                    rainScore(rain),
                    snowScore(snow),
                    conditionScore(condition)
                )
            }

            // Running's temperature bands match cycling's except below 0, which scores 4 instead
            // of 3. Its wind, rain and snow functions test the raw value against closed ranges
            // with no normalizing.
            WeatherForecastSport.RUNNING -> {
                // Temperature Score
                fun tempScore(value: Double): Int {
                    // Computed once and reused by every band except the last, which tests value.
                    val clampedTemp = HashHelper.normalize(value)

                    return when {
                        clampedTemp in -100.0..<0.0 -> 4
                        clampedTemp in 0.0..<6.0 -> 6
                        clampedTemp in 6.0..<14.0 -> 8
                        clampedTemp in 14.0..<21.0 -> 10
                        clampedTemp in 21.0..<27.0 -> 8
                        clampedTemp in 27.0..<30.0 -> 6
                        // Closed at both ends and tested on the raw value, so exactly 35.0 still
                        // scores 3 when no earlier band matched.
                        value in 30.0..35.0 -> 3
                        else -> 0
                    }
                }

                fun windScore(value: Double): Int{
                    // The closed ranges share their edges and when takes the first match, so an
                    // edge goes to the lower band: exactly 21.0 scores 8, where a half-open band
                    // starting at 21 would give 9. Negative wind, wind above 101 and NaN score 0.
                    return when (value) {
                        in 0.0..21.0 -> 8
                        in 21.0..41.0 -> 9
                        in 41.0..61.0 -> 10
                        in 61.0..71.0 -> 7
                        in 71.0..81.0 -> 4
                        in 81.0..91.0 -> 3
                        in 91.0..101.0 -> 1
                        else -> 0
                    }
                }

                fun rainScore(value: Double): Int{
                    // The same first-match rule applies: exactly 1.0 scores 10 and exactly 4.0
                    // scores 8. The last range runs up to Double.MAX_VALUE, so only negative
                    // input, NaN or positive infinity scores 0.
                    return when (value){
                        in 0.0..1.0 -> 10
                        in 1.0..4.0 -> 8
                        in 4.0..7.0 -> 6
                        in 7.0..10.0 -> 4
                        in 10.0..13.0 -> 3
                        in 13.0..16.0 -> 2
                        in 16.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                fun snowScore(value: Double): Int{
                    // Exactly 0.1 still scores 10, because the first closed range includes it.
                    return when (value){
                        in 0.0..0.1 -> 10
                        in 0.1..1.0 -> 8
                        in 1.0..6.0 -> 6
                        in 6.0..11.0 -> 5
                        in 11.0..21.0 -> 4
                        in 21.0..31.0 -> 2
                        in 31.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                // BLOWING_DUST and HAIL are listed separately here, but both score 5, the same as
                // cycling gives them.
                fun conditionScore(cond: WeatherCondition): Int {
                    return when (cond) {
                        WeatherCondition.THUNDERSTORM -> 5
                        WeatherCondition.ISOLATED_THUNDERSTORMS -> 7
                        WeatherCondition.STRONG_STORMS -> 1
                        WeatherCondition.BLOWING_DUST -> 5
                        WeatherCondition.HAIL -> 5
                        else -> 10
                    }
                }

                // Compute scores
                scores = ScoreTuple(
                    tempScore(temperature),
                    windScore(wind),
                    rainScore(rain),
                    snowScore(snow),
                    conditionScore(condition)
                )
            }

            WeatherForecastSport.SWIMMING -> {
                // Swimming rewards warmth: 19 to under 24 scores 10, and the open-ended top band
                // from 31 still scores 6, where walking gives 2.
                fun tempScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in -100.0..<0.0 -> 1
                        HashHelper.normalize(value) in 0.0..<7.0 -> 2
                        HashHelper.normalize(value) in 7.0..<12.0 -> 4
                        HashHelper.normalize(value) in 12.0..<19.0 -> 8
                        HashHelper.normalize(value) in 19.0..<24.0 -> 10
                        HashHelper.normalize(value) in 24.0..<31.0 -> 9
                        value in 31.0..Double.MAX_VALUE -> 6
                        else -> 0
                    }
                }

                // Every band scores 10, so any normalized wind from 0 to under 101 gives 10; wind
                // lowers the swimming score only outside that range, where it scores 0.
                fun windScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<21.0 -> 10
                        HashHelper.normalize(value) in 21.0..<41.0 -> 10
                        HashHelper.normalize(value) in 41.0..<61.0 -> 10
                        HashHelper.normalize(value) in 61.0..<71.0 -> 10
                        HashHelper.normalize(value) in 71.0..<81.0 -> 10
                        HashHelper.normalize(value) in 81.0..<91.0 -> 10
                        HashHelper.normalize(value) in 91.0..<101.0 -> 10
                        else -> 0
                    }
                }

                fun rainScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<1.0 -> 10
                        HashHelper.normalize(value) in 1.0..<4.0 -> 9
                        HashHelper.normalize(value) in 4.0..<7.0 -> 7
                        HashHelper.normalize(value) in 7.0..<10.0 -> 5
                        HashHelper.normalize(value) in 10.0..<13.0 -> 4
                        HashHelper.normalize(value) in 13.0..<16.0 -> 2
                        value in 16.0..Double.MAX_VALUE -> 1
                        else -> 0
                    }
                }

                // Snow from 0.1 to under 6 scores 9 either way, and the top band, tested on the
                // raw value, still scores 4.
                fun snowScore(value: Double): Int {
                    return when {
                        HashHelper.normalize(value) in 0.0..<0.1 -> 10
                        HashHelper.normalize(value) in 0.1..<1.0 -> 9
                        HashHelper.normalize(value) in 1.0..<6.0 -> 9
                        HashHelper.normalize(value) in 6.0..<11.0 -> 7
                        HashHelper.normalize(value) in 11.0..<21.0 -> 6
                        HashHelper.normalize(value) in 21.0..<31.0 -> 5
                        value in 31.0..Double.MAX_VALUE -> 4
                        else -> 0
                    }
                }

                // BLOWING_DUST scores 7, above THUNDERSTORM at 4; HAIL and ISOLATED_THUNDERSTORMS
                // both give 6.
                fun conditionScore(cond: WeatherCondition): Int {
                    return when (cond) {
                        WeatherCondition.THUNDERSTORM -> 4
                        WeatherCondition.ISOLATED_THUNDERSTORMS -> 6
                        WeatherCondition.STRONG_STORMS -> 1
                        WeatherCondition.BLOWING_DUST -> 7
                        WeatherCondition.HAIL -> 6
                        else -> 10
                    }
                }

                scores = ScoreTuple(
                    tempScore(temperature),
                    windScore(wind),
                    rainScore(rain),
                    snowScore(snow),
                    conditionScore(condition)
                )
            }
        }

        // Average of the five partial scores
        val avgScore = (scores.temperature + scores.wind + scores.rain + scores.snow + scores.condition) / 5.0

        // Apply a penalty when alerts or thunderstorms are expected
        val penalty = isThunderstormExpected(hourly = hourly, checkCurrentHour)
        // The max keeps a penalised score at 1 or more: an average of 2.6 would drop to -0.4 and
        // is raised to 1.0. Without a penalty the average is kept, so 0 is still possible.
        val finalScore = if(penalty) max(avgScore - 3, 1.0) else avgScore // Reduce final score by 3 points if penalty exists
        // toInt truncates toward zero, so 7.8 becomes 7, not 8.
        return finalScore.toInt()
    }

    /**
     * The score (0 to 10) of the first of [days] for [sport]: the day's mean temperature, humidity,
     * wind, rain and condition, scored as the forecast sheet scores a day; null without days.
     */
    suspend fun getWeatherScore(sport: WeatherForecastSport, days: List<DayWeatherEntity>): Int? {
        val day = days.firstOrNull() ?: return null
        // With an empty hourly list and false, the any() check finds nothing, so a penalty here
        // can come only from alerts. Those alerts are loaded for the selected event's location,
        // not taken from days, and loading them may start an alert fetch.
        return computeSportScore(
            emptyList(),
            sport,
            (day.temperatureMax + day.temperatureMin) / 2,
            day.humidity,
            day.windSpeed,
            day.rainAmount,
            day.condition,
            false,
        )
    }

    /**
     * Returns true as soon as loadWeatherAlerts yields any row, and that call refreshes the alert
     * cache when it is over an hour old. Only when no alert row comes back are the hourly
     * conditions checked, and only THUNDERSTORM counts there, not the other storm conditions.
     */
    suspend fun isThunderstormExpected(hourly: List<HourlyWeatherEntity>, checkCurrentHour: Boolean): Boolean {
        // With no event both coordinates become 0.0, and any alert fetch that is due is made for
        // that point.
        val lat = EventState.eventFlow.value?.latitude ?: 0.0 // Default to 0.0 if missing
        val lon = EventState.eventFlow.value?.longitude ?: 0.0
        val alerts = loadWeatherAlerts(lat, lon)

        // Any stored weather alert counts as a penalty
        if(alerts.isNotEmpty()) {
            return true
        }

        if(checkCurrentHour)
            // Reads the single entry at the index of the current hour in the system default zone:
            // at 14:30 it reads hourly[14]. hourly must therefore hold at least hour + 1 entries,
            // or an IndexOutOfBoundsException is thrown.
            return hourly[ZonedDateTime.now().hour].condition == WeatherCondition.THUNDERSTORM
        else
            return hourly.any { it.condition == WeatherCondition.THUNDERSTORM }
    }
    // To get current weather data
    suspend fun loadCurrentWeather(latitude: Double, longitude: Double, maxCacheMin: Int): CurrentWeatherEntity? {
        // Access database
        val weatherDb = weatherDao.database

        // Check if current_weather exist and is up to date
        val now = System.currentTimeMillis()
        // Ends up holding the result of the freshness query; true is taken to mean that no fresh
        // row exists and a fetch is needed.
        var mainStateHolder = false

        // check if cached database is empty or expired
        val roomSQLiteQuery =
            RoomQueryHelper.acquire(3, "SELECT CASE WHEN EXISTS (SELECT 1 FROM current_weather WHERE selectedEventId = ? AND id = 'current_weather' AND ((? - lastUpdatedTimestamp) / 60000) <= ?) THEN 0 ELSE 1 END")

        // set parameters for SQL query - binding
        val eventId = AppPreferences.getSelectedEventId()
        // With no selected event NULL is bound, and selectedEventId = NULL is never true in SQL.
        // The check then always reports stale, and the final read, bound the same way, finds no
        // row.
        if (eventId == null) roomSQLiteQuery.bindNull(1) else roomSQLiteQuery.bindLong(1, eventId)

        roomSQLiteQuery.bindLong(2, now)
        // The age is (now - lastUpdatedTimestamp) / 60000 in whole minutes by integer division,
        // compared inclusively with maxCacheMin. With 60, a row 60 min 59 s old is still fresh and
        // one 61 min old is stale; a timestamp later than now gives a negative age and also counts
        // as fresh.
        roomSQLiteQuery.bindLong(3, maxCacheMin.toLong())

        // Run SQL query
        val queryCallable = WeatherQueryCallable(weatherDao, roomSQLiteQuery, 5)
        val cancellationSignal = CancellationSignal()
        // Room runs the callable off the caller's thread and cancels it through the signal if the
        // coroutine is cancelled; false means no transaction is opened for the read.
        val queryResult = CoroutinesRoom.execute(weatherDb, false, cancellationSignal, queryCallable)

        // The cast throws ClassCastException if the callable returns anything other than a
        // Boolean.
        mainStateHolder = queryResult as Boolean
        // Refresh from the API when the cache is missing or expired
        if (mainStateHolder)
        {
            // Step 1: Call the api service and check if the data is successfully fetched
            val result = SharedHelpers.safeApiCall { loadCurrentWeatherForecast(latitude, longitude) }
            // When data is null nothing is written, and the read below returns whatever row is
            // already stored for the event, however old it is.
            val response = result.data

            val cw = response
            // If data was successfully fetched, store it in the database
            if (cw != null) {
                // Convert data from WeatherData to CurrentWeatherEntity
                val currWeather = CurrentWeatherEntity(
                    id = "current_weather",
                    conditionCode = cw.conditionCode,
                    daylight = cw.daylight,
                    humidity = cw.humidity,
                    name = "current_weather",
                    precipitationIntensity = cw.precipitationIntensity,
                    pressure = cw.pressure,
                    pressureTrend = cw.pressureTrend,
                    temperature = cw.temperature,
                    temperatureApparent = cw.temperatureApparent,
                    temperatureDewPoint = cw.temperatureDewPoint,
                    uvIndex = cw.uvIndex,
                    visibility = cw.visibility,
                    windDirection = cw.windDirection,
                    windGust = cw.windGust,
                    windSpeed = cw.windSpeed,
                    lastUpdatedTimestamp = System.currentTimeMillis(),
                    selectedEventId = AppPreferences.getSelectedEventId()
                )
                // The fixed id 'current_weather' is what the freshness query filters on.
                // lastUpdatedTimestamp is taken after the fetch, so the next check measures the
                // age from the write.
                val insertDataCallable = DaoCallable(19, weatherDao, currWeather)
                val runInTx = weatherDb.isOpenInternal

                // When the database is open and this thread is already in a transaction, the
                // insert runs right here inside it; otherwise it runs under the context
                // HashHelper.databaseContext builds from the caller's coroutineContext.
                if (runInTx && weatherDb.inTransaction()) {
                    // If the calling coroutine is in a transaction, run synchronously
                    insertDataCallable.call()
                } else {
                    // Otherwise switch to the database context
                    CoroutineLauncher.withContext(
                        HashHelper.databaseContext(
                            coroutineContext,
                            DispatcherProvider.instance, weatherDb)
                    ) { insertDataCallable.call() }
                }
            }
        }

        // read the data from the room database
        val currentEventId = AppPreferences.getSelectedEventId()
        // The selected event id is read again rather than reusing the one from the freshness
        // check, so each query follows the selection at the moment it runs.
        val roomSQLiteQuery1 = RoomQueryHelper.acquire(1, "SELECT * FROM current_weather WHERE selectedEventId = ?")

        // set parameters for SQL query
        if (currentEventId == null) roomSQLiteQuery1.bindNull(1) else roomSQLiteQuery1.bindLong(1, currentEventId)

        // Run SQL query
        val queryCallable1 = WeatherQueryCallable(weatherDao, roomSQLiteQuery1, 0)
        val cancellationSignal1 = CancellationSignal()
        val queryResult1 = CoroutinesRoom.execute(weatherDb, false, cancellationSignal1, queryCallable1)

        // as? turns any result that is not a CurrentWeatherEntity into null instead of throwing.
        return queryResult1 as? CurrentWeatherEntity
    }

    // Load Daily weather entity
    suspend fun loadDailyWeather(latitude: Double, longitude: Double, fromDate: ZonedDateTime, untilDate: ZonedDateTime): List<DayWeatherEntity> {
        // Access database
        val weatherDb = weatherDao.database

        // Check if daily_weather exist and is up to date
        var mainStateHolder = false

        // Check if date is outdated
        mainStateHolder = weatherDao.isWeatherDayOutdated(1 * 480, fromDate)

        // if  the weather forecast data is outdated
        if (mainStateHolder) {
            // Step 1: Call the api service and check if the data is successfully fetched
            val result = SharedHelpers.safeApiCall { ForecastRequest(0, this, latitude, longitude, fromDate, untilDate)() }
            // Reached only when isWeatherDayOutdated(480, fromDate) reported true. Only the
            // elements that are ForecastDay become rows; any other elements in the response are
            // skipped.
            val response = result.data

            // Initialize daily
            var daily: List<DayWeatherEntity> = emptyList()

            // Convert fetched data from ForecastDay to DayWeatherEntity
            if (response != null) {
                // One DayWeatherEntity is built per ForecastDay. A missing selected event is
                // stored as 0L here, and the read below binds 0L in that case too.
                daily = response.filterIsInstance<ForecastDay>().map { forecastDay ->
                    DayWeatherEntity(
                        date = forecastDay.forecastStart.toLocalDate(),
                        temperatureMax = forecastDay.temperatureMax,
                        temperatureMin = forecastDay.temperatureMin,
                        conditionCode = forecastDay.conditionCode,
                        windSpeedAvg = forecastDay.windSpeedAvg,
                        humidity = forecastDay.humidity,
                        precipitationChance = forecastDay.precipitationChance,
                        precipitationAmount = forecastDay.precipitationAmount,
                        maxUvIndex = forecastDay.maxUvIndex,
                        windSpeed = forecastDay.windSpeed,
                        lastUpdatedTimestamp =  System.currentTimeMillis(),
                        selectedEventId = AppPreferences.getSelectedEventId() ?: 0L // Ensure eventId is non-null
                    )
                }
            }

            // Store the result, an empty list when nothing was fetched
            val insertDataCallable = InsertEventListCallable(weatherDao, daily, 0)
            val runInTx = weatherDb.isOpenInternal

            // Same rule as the other writes: inline when the thread is inside an open transaction,
            // otherwise on the database context.
            if (runInTx && weatherDb.inTransaction()) {
                // If the calling coroutine is in a transaction, run synchronously
                insertDataCallable.call()
            } else {
                // Otherwise switch to the database context
                CoroutineLauncher.withContext(
                    HashHelper.databaseContext(
                        coroutineContext,
                        DispatcherProvider.instance, weatherDb)
                ) { insertDataCallable.call() }
            }
        }

        // read the data from the room database
        val eventId = AppPreferences.getSelectedEventId()

        // Selects the days of the event from fromDate up to untilDate
        val roomSQLiteQuery1 = RoomQueryHelper.acquire(4, "SELECT * FROM weather_day WHERE selectedEventId = ? AND date >= ? AND (date <= ? OR ? IS NULL)")
        roomSQLiteQuery1.bindLong(1, eventId ?: 0L) // Rows without a selected event are stored with 0L

        // The date bounds are bound as their date text (yyyy-MM-dd, as the rows store it), so the
        // >= and <= range holds as far as those strings sort in date order.
        val fromDateEpoch = fromDate.toLocalDate().toString()
        if (fromDateEpoch == null) roomSQLiteQuery1.bindNull(2) else roomSQLiteQuery1.bindString(2, fromDateEpoch)

        val untilDateEpoch = untilDate.toLocalDate().toString()
        if (untilDateEpoch == null) roomSQLiteQuery1.bindNull(3) else roomSQLiteQuery1.bindString(3, untilDateEpoch)

        // The query has two placeholders for untilDate, "date <= ?" and "? IS NULL", so the same
        // string is bound twice. The text is never null here, so the upper date bound
        // always applies.
        val untilDateEpoch1 = untilDate.toLocalDate().toString()
        if (untilDateEpoch1 == null) roomSQLiteQuery1.bindNull(4) else roomSQLiteQuery1.bindString(4, untilDateEpoch1)

        // Run SQL query
        val queryCallable1 = WeatherQueryCallable(weatherDao, roomSQLiteQuery1, 1)
        val cancellationSignal1 = CancellationSignal()
        // The read runs whether or not anything was fetched or written above, and it alone decides
        // what is returned.
        val queryResult1 = CoroutinesRoom.execute(weatherDb, false, cancellationSignal1, queryCallable1)

        val dailyWeatherList = queryResult1 as List<DayWeatherEntity>
        return dailyWeatherList
    }

    // Load Daily weather entity
    suspend fun loadDayWeather(latitude: Double, longitude: Double, dateFrom: String, dateTill: String, forecastDays: Int): DayWeatherEntity? {
        // Access database
        val weatherDb = weatherDao.database

        // Check if daily_weather exist and is up to date
        var mainStateHolder = false
        // ISO_OFFSET_DATE_TIME requires an offset in the text, so a string without one, or a
        // malformed one, makes parse throw DateTimeParseException before any query runs.
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        // Only the local date of this time is used later; toLocalDate keeps the date as written in
        // the text's own offset and drops the time of day.
        val fromDate = ZonedDateTime.parse(dateFrom, formatter) // For daily forecast with date parameter

        // Check if date is outdated
        mainStateHolder = weatherDao.isWeatherDayOutdated(forecastDays * 8, fromDate)

        // if  the weather forecast data is outdated
        if (mainStateHolder) {
            // dateTill is parsed only on the refresh path, so a malformed dateTill throws only
            // when a refresh is due.
            val toDate = ZonedDateTime.parse(dateTill, formatter)
            // loadDailyWeather repeats its own outdated check with 480 instead of forecastDays *
            // 8, so it may skip the fetch this check asked for. Its returned list is ignored; the
            // day is read from the database below.
            loadDailyWeather(latitude, longitude, fromDate, toDate)
        }

        // read the data from the room database
        val eventId = AppPreferences.getSelectedEventId()

        // Selects the day matching fromDate for the selected event
        val roomSQLiteQuery1 = RoomQueryHelper.acquire(2, "SELECT * FROM weather_day WHERE date = ? AND selectedEventId = ?")
        // A row matches only when its stored date string equals the date text of fromDate exactly.
        val weatherDateFromQuery = fromDate.toLocalDate().toString()
        if (weatherDateFromQuery == null) roomSQLiteQuery1.bindNull(1) else roomSQLiteQuery1.bindString(1, weatherDateFromQuery)
        roomSQLiteQuery1.bindLong(2, eventId ?: 0L)

        // Run SQL query
        val queryCallable1 = WeatherQueryCallable(weatherDao, roomSQLiteQuery1, 4)
        val cancellationSignal1 = CancellationSignal()
        val queryResult1 = CoroutinesRoom.execute(weatherDb, false, cancellationSignal1, queryCallable1)

        // as? gives null rather than throwing when the callable returns no DayWeatherEntity.
        val dailyWeather = queryResult1 as? DayWeatherEntity
        return dailyWeather
    }

    // Load Hourly weather entity
    suspend fun loadHourlyWeather(latitude: Double, longitude: Double, date: String, dateTime: String): List<HourlyWeatherEntity> {
        // Access database
        val weatherDb = weatherDao.database

        // Parse dates
        val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        // Only date is parsed; dateTime is passed to the forecast request as text, and its format
        // is not checked here.
        val dbDateTime = ZonedDateTime.parse(date, formatter)

        // Check if hourly weather data is outdated
        val isHourlyOutdated = run {
            val now = System.currentTimeMillis()
            // Fresh means that at least one row for that day and event was written at most 240
            // whole minutes ago. One fresh row is enough, whatever hours the day may lack.
            val roomSQLiteQuery = RoomQueryHelper.acquire(4, "SELECT CASE WHEN EXISTS (SELECT 1 FROM weather_hourly WHERE dayDate = ? AND selectedEventId = ? AND ((? - lastUpdatedTimestamp) / 60000) <= ?) THEN 0 ELSE 1 END")
            val weatherDateTimeQuery = dbDateTime.toLocalDate().toString()
            // This freshness check filters on dayDate and selectedEventId, so only rows stored
            // for the selected event make the day count as fresh.
            if (weatherDateTimeQuery == null) roomSQLiteQuery.bindNull(1) else roomSQLiteQuery.bindString(1, weatherDateTimeQuery)
            roomSQLiteQuery.bindLong(2, AppPreferences.getSelectedEventId() ?: 0L)
            roomSQLiteQuery.bindLong(3, now)
            roomSQLiteQuery.bindLong(4, 3 * 80L) // 240 min
            val cancellationSignal = CancellationSignal()
            // As in loadCurrentWeather, the cast expects a Boolean, and true stands for the CASE
            // having given 1.
            CoroutinesRoom.execute(weatherDb, false, cancellationSignal, WeatherQueryCallable(weatherDao, roomSQLiteQuery, 7)) as Boolean
        }

        if (isHourlyOutdated) {
            val result = SharedHelpers.safeApiCall {
                // The hourly request gets the two date strings as given, while the daily load
                // passes parsed ZonedDateTime values.
                ForecastRequest(1, this, latitude, longitude, date, dateTime)()
            }
            val response = result.data

            var hourlyList: List<HourlyWeatherEntity> = emptyList()
            if (response != null) {
                // Every hour is filed under the day of the requested date, not the day of its own
                // forecastStart, so hours past midnight are still returned by the read for that
                // date.
                hourlyList = response.filterIsInstance<ForecastHour>().map { hourData ->
                    HourlyWeatherEntity(
                        dateTime = hourData.forecastStart,
                        dayDate = dbDateTime.toLocalDate(),
                        temperature = hourData.temperature,
                        humidity = hourData.humidity,
                        windSpeed = hourData.windSpeed,
                        precipitationAmount = hourData.precipitationAmount,
                        uvIndex = hourData.uvIndex,
                        conditionCode = hourData.conditionCode,
                        lastUpdatedTimestamp = System.currentTimeMillis(),
                        selectedEventId = AppPreferences.getSelectedEventId() ?: 0L
                    )
                }
            }

            // Written even when the list is empty, using the same inline-or-database-context rule
            // as the other loads.
            val insertCallable = InsertEventListCallable(weatherDao, hourlyList, 1)
            val runInTx = weatherDb.isOpenInternal

            if (runInTx && weatherDb.inTransaction()) {
                insertCallable.call()
            } else {
                CoroutineLauncher.withContext(
                    HashHelper.databaseContext(coroutineContext, DispatcherProvider.instance, weatherDb)
                ) { insertCallable.call() }
            }
        }

        val eventId = AppPreferences.getSelectedEventId()
        // Sorted by dateTime ascending, so index 0 is the earliest stored hour for that day and
        // event.
        val query = RoomQueryHelper.acquire(2, "SELECT * FROM weather_hourly WHERE dayDate = ? AND selectedEventId = ? ORDER BY dateTime ASC")

        val dateFromQuery = dbDateTime.toLocalDate().toString()
        if (dateFromQuery == null) query.bindNull(1) else query.bindString(1, dateFromQuery)
        query.bindLong(2, eventId ?: 0L)

        val queryCallable = WeatherQueryCallable(weatherDao, query, 2)
        val cancellationSignal = CancellationSignal()
        val result = CoroutinesRoom.execute(weatherDb, false, cancellationSignal, queryCallable)

        return result as List<HourlyWeatherEntity>
    }

    // Load alerts associated with location
    suspend fun loadWeatherAlerts(latitude: Double, longitude: Double): List<WeatherAlertEntity> {
        val weatherDb = weatherDao.database

        val now = System.currentTimeMillis()
        // Read once and used both for the freshness check and for the rows written, so stored
        // alerts carry the id the check looks for; the final read fetches it again.
        val eventId = AppPreferences.getSelectedEventId()

        // Any alert row of the event counts, including the empty row stored below. The age is in
        // whole minutes, so a row 60 min 59 s old is still fresh.
        val query = RoomQueryHelper.acquire(3, "SELECT CASE WHEN EXISTS (SELECT 1 FROM weather_alerts WHERE selectedEventId = ? AND ((? - lastUpdatedTimestamp) / 60000) <= ?) THEN 0 ELSE 1 END")
        query.bindLong(1, eventId ?: 0L)
        query.bindLong(2, now)
        query.bindLong(3, 60L) // Refresh if older than 1 hour

        val cancellationSignal = CancellationSignal()
        val shouldFetch = CoroutinesRoom.execute(weatherDb, false, cancellationSignal, WeatherQueryCallable(weatherDao, query, 8)) as Boolean

        if (shouldFetch) {
            // A null data maps to an empty list, so it too is stored as the single empty row
            // below, and another fetch is tried only once that row is over 60 minutes old.
            val result = SharedHelpers.safeApiCall { loadWeatherAlertsForEvent(latitude, longitude) }
            // Store a placeholder entry when no alerts were returned
            val alerts = (result.data?.map {
                // Stored with the event and the time of the fetch, which the reads below filter on.
                WeatherAlertEntity(
                    id = it.id,
                    attributionURL = it.attributionURL,
                    certainty = it.certainty,
                    countryCode = it.countryCode,
                    description = it.description,
                    detailsUrl = it.detailsUrl,
                    eventSource = it.eventSource,
                    expireTime = it.expireTime,
                    importance = it.importance,
                    issuedTime = it.issuedTime,
                    severity = it.severity,
                    source = it.source,
                    urgency = it.urgency,
                    lastUpdatedTimestamp = now,
                    selectedEventId = eventId ?: 0L,
                )
            } ?: emptyList()).ifEmpty { listOf(WeatherAlertEntity(lastUpdatedTimestamp = now, selectedEventId = eventId ?: 0L)) }

            // Without the empty row, an event with no alerts would have no row to find, and every
            // call, including each scoring, would fetch again.
            val insertCallable = DaoCallable(20, weatherDao, alerts)
            val runInTx = weatherDb.isOpenInternal

            if (runInTx && weatherDb.inTransaction()) {
                insertCallable.call()
            } else {
                CoroutineLauncher.withContext(
                    HashHelper.databaseContext(coroutineContext, DispatcherProvider.instance, weatherDb)
                ) { insertCallable.call() }
            }
        }

        // A new timestamp taken after the write, so the expiry comparison uses the time of this
        // read.
        val currentTime = System.currentTimeMillis()
        val currentEventId = AppPreferences.getSelectedEventId()
        // The alerts still in force: expiring at or after now, compared in the form expireTime is stored in.
        val query1 = RoomQueryHelper.acquire(2, "SELECT * FROM weather_alerts WHERE expireTime >= ? AND expireTime IS NOT NULL AND selectedEventId = ?")
        // The comparison is on text, so it follows time order as far as the formatted strings sort
        // that way; >= keeps an alert that expires exactly now.
        query1.bindString(1, weatherDao.jsonConverters.formatZonedDateTime(java.time.Instant.ofEpochMilli(currentTime).atZone(java.time.ZoneOffset.UTC)))
        query1.bindLong(2, currentEventId ?: 0L)

        val queryCallable1 = WeatherQueryCallable(weatherDao, query1, 3)
        val cancellationSignal1 = CancellationSignal()
        // Only rows with a set expireTime are returned, so the empty row counts toward freshness
        // above but appears here only if its expireTime has a value.
        val weatherAlert = CoroutinesRoom.execute(weatherDb, false, cancellationSignal1, queryCallable1) as List<WeatherAlertEntity>

        return weatherAlert
    }

    /** The forecast of the day that starts at [day] (ISO offset date-time), refreshed up to [until] when outdated. */
    suspend fun getDailyForecast(latitude: Double, longitude: Double, day: String, until: String): DayWeatherEntity? =
        loadDayWeather(latitude, longitude, day, until, 1)

    /** The hourly forecast of the day that starts at [day] (ISO offset date-time). */
    suspend fun getHourlyForecast(latitude: Double, longitude: Double, day: String, until: String): List<HourlyWeatherEntity> =
        loadHourlyWeather(latitude, longitude, day, until)

    /** The weather now, from the cache when it is at most an hour old. */
    suspend fun getCurrentWeather(latitude: Double, longitude: Double): CurrentWeatherEntity? =
        loadCurrentWeather(latitude, longitude, 60)

    /** The weather alerts at the place. */
    suspend fun getWeatherAlerts(latitude: Double, longitude: Double): List<WeatherAlertEntity> =
        loadWeatherAlerts(latitude, longitude)
}
