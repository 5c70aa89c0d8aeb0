/*
 * Runs one prepared Room query on the DAO's database and turns its cursor into a current-weather
 * row, a list of days, hours or alerts, a single day, or a boolean, according to the mode passed
 * in. The cursor is always closed and the query released when the call ends, even when a row
 * mapper throws. isWeatherDayOutdated builds the three-argument CASE query, binds the date, the
 * current time and the age limit, and runs it through CoroutinesRoom with mode 6.
 */
package app.data.query

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.list.model.CurrentWeatherEntity
import app.list.model.DayWeatherEntity
import app.list.model.HourlyWeatherEntity
import app.list.model.WeatherAlertEntity
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import nu.veldezo.event_core.data.model.WeatherAlertSeverity
import room.RoomQueryHelper

/**
 * One read of WeatherRepository's weather tables. mode picks what the rows become: 0 the current
 * weather row, 1 the days, 2 the hours, 3 the alerts, 4 one day; 5 to 8 read the "needs a
 * refresh" flag of a CASE query (1 is true).
 */
class WeatherQueryCallable(
    private val weatherDao: WeatherDao,
    private val query: RoomSQLiteQuery,
    private val mode: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        // Queried without a cancellation signal.
        val cursor = weatherDao.database.query(query, null)
        try {
            return when (mode) {
                // Only the first row is read; an empty result gives null.
                0 -> if (cursor.moveToFirst()) current(cursor) else null
                // Modes 1 to 3 read every row, so an empty result gives an empty list rather than
                // null.
                1 -> rows(cursor, ::day)
                2 -> rows(cursor, ::hour)
                3 -> rows(cursor, ::alert)
                4 -> if (cursor.moveToFirst()) day(cursor) else null
                else -> cursor.moveToFirst() && cursor.getInt(0) != 0
            }
        } finally {
            // This runs in finally, so a mapper failure such as a null required column still
            // closes the cursor and releases the query.
            cursor.close()
            query.release()
        }
    }

    /**
     * The first moveToNext moves from before the first row onto row 0, so the cursor must not have
     * been moved yet.
     */
    private fun <T> rows(cursor: Cursor, read: (Cursor) -> T): List<T> = buildList { while (cursor.moveToNext()) add(read(cursor)) }

    /**
     * getColumnIndexOrThrow throws if the query did not select this column, so each query must
     * return every column its mapper reads.
     */
    private fun Cursor.double(column: String): Double = getDouble(getColumnIndexOrThrow(column))
    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
    /**
     * The condition code column must not be null; !! throws otherwise.
     */
    private fun Cursor.condition() = WeatherDao.toWeatherCondition(weatherDao, text("conditionCode")!!)
    private fun dateTime(text: String?): ZonedDateTime? = weatherDao.jsonConverters.parseZonedDateTime(text)

    /**
     * Daylight is stored as an integer where any non-zero value means true. The selected event id
     * is stored as text: "42" becomes 42L, and null stays null.
     */
    private fun current(c: Cursor) = CurrentWeatherEntity(
        id = c.text("id")!!,
        conditionCode = c.condition(),
        daylight = c.long("daylight") != 0L,
        humidity = c.double("humidity"),
        name = c.text("name")!!,
        precipitationIntensity = c.double("precipitationIntensity"),
        pressure = c.double("pressure"),
        pressureTrend = c.text("pressureTrend")!!,
        temperature = c.double("temperature"),
        temperatureApparent = c.double("temperatureApparent"),
        temperatureDewPoint = c.double("temperatureDewPoint"),
        uvIndex = c.long("uvIndex").toInt(),
        visibility = c.double("visibility"),
        windDirection = c.long("windDirection").toInt(),
        windGust = c.double("windGust"),
        windSpeed = c.double("windSpeed"),
        lastUpdatedTimestamp = c.long("lastUpdatedTimestamp"),
        selectedEventId = c.text("selectedEventId")?.toLong(),
    )

    /**
     * The date column must hold ISO local-date text; LocalDate.parse throws on null or on any
     * other form.
     */
    private fun day(c: Cursor) = DayWeatherEntity(
        date = LocalDate.parse(c.text("date")),
        temperatureMax = c.double("temperatureMax"),
        temperatureMin = c.double("temperatureMin"),
        conditionCode = c.condition(),
        windSpeedAvg = c.double("windSpeedAvg"),
        humidity = c.double("humidity"),
        precipitationChance = c.double("precipitationChance"),
        precipitationAmount = c.double("precipitationAmount"),
        maxUvIndex = c.long("maxUvIndex").toInt(),
        windSpeed = c.double("windSpeed"),
        lastUpdatedTimestamp = c.long("lastUpdatedTimestamp"),
        selectedEventId = c.long("selectedEventId"),
    )

    /**
     * The date-time text must parse to a value, or !! throws.
     */
    private fun hour(c: Cursor) = HourlyWeatherEntity(
        dateTime = dateTime(c.text("dateTime"))!!,
        dayDate = LocalDate.parse(c.text("dayDate")),
        temperature = c.double("temperature"),
        humidity = c.double("humidity"),
        windSpeed = c.double("windSpeed"),
        precipitationAmount = c.double("precipitationAmount"),
        uvIndex = c.long("uvIndex").toInt(),
        conditionCode = c.condition(),
        lastUpdatedTimestamp = c.long("lastUpdatedTimestamp"),
        selectedEventId = c.long("selectedEventId"),
    )

    /**
     * The severity text must match a WeatherAlertSeverity constant name exactly, or valueOf throws
     * IllegalArgumentException.
     */
    private fun alert(c: Cursor) = WeatherAlertEntity(
        id = c.long("id"),
        attributionURL = c.text("attributionURL"),
        certainty = c.text("certainty"),
        countryCode = c.text("countryCode"),
        description = c.text("description")!!,
        detailsUrl = c.text("detailsUrl")!!,
        eventSource = c.text("eventSource"),
        expireTime = dateTime(c.text("expireTime")),
        importance = c.text("importance"),
        issuedTime = dateTime(c.text("issuedTime")),
        severity = WeatherAlertSeverity.valueOf(c.text("severity")!!),
        source = c.text("source")!!,
        urgency = c.text("urgency"),
        lastUpdatedTimestamp = c.long("lastUpdatedTimestamp"),
        selectedEventId = c.long("selectedEventId"),
    )
}

/** True when no forecast row for this date was stored within the last maxAgeMinutes. */
suspend fun WeatherDao.isWeatherDayOutdated(maxAgeMinutes: Int, date: ZonedDateTime): Boolean {
    // The argument 3 is the number of ? placeholders bound below.
    val query = RoomQueryHelper.acquire(
        3,
        "SELECT CASE WHEN EXISTS (SELECT 1 FROM weather_day WHERE date = ? AND ((? - lastUpdatedTimestamp) / 60000) <= ?) THEN 0 ELSE 1 END",
    )
    // The date is taken in the zone of the given ZonedDateTime, not in UTC, and its ISO text must
    // match how weather_day stores dates.
    query.bindString(1, date.toLocalDate().toString())
    // SQL divides the age by 60000 as integers. For a row stored 5,400,000 ms ago, the age is 90
    // minutes; with maxAgeMinutes 60 no row matches, CASE gives 1 and the result is true.
    query.bindLong(2, System.currentTimeMillis())
    query.bindLong(3, maxAgeMinutes.toLong())
    // Mode 6 takes the boolean branch of call, so the cast to Boolean holds. The query runs
    // outside a transaction.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), WeatherQueryCallable(this, query, 6)) as Boolean
}
