/*
 * Binds weather cache entities to the INSERT OR REPLACE statement of their table, with the table
 * chosen once by kind. createQuery gives the SQL and bind fills its placeholders in the same
 * column order, so the two must change together. Each kind casts the entity to its own class, so
 * passing another class throws ClassCastException. Room's insertion adapter compiles the query
 * once and calls bind for each entity.
 */
package app.data.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.list.model.CurrentWeatherEntity
import app.list.model.DayWeatherEntity
import app.list.model.HourlyWeatherEntity
import app.list.model.WeatherAlertEntity

/**
 * Writes the weather cache, replacing rows with the same key: [kind] 0 the daily forecast, 1 the
 * hourly forecast, 2 the current weather, 3 the alerts (an alert with id 0 gets a new id). Days are
 * stored as ISO dates, times through the DAO's converters, conditions by their constant name.
 */
class WeatherInsertAdapter(database: RoomDatabase, private val dao: WeatherDao, private val kind: Int) :
    EntityInsertionAdapter<Any>(database) {

    /**
     * INSERT OR REPLACE deletes any row that conflicts on a unique or primary key before
     * inserting, so a refresh overwrites the earlier row with that key instead of failing.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `weather_day` (`date`,`temperatureMax`,`temperatureMin`,`conditionCode`,`windSpeedAvg`,`humidity`,`precipitationChance`,`precipitationAmount`,`maxUvIndex`,`windSpeed`,`lastUpdatedTimestamp`,`selectedEventId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `weather_hourly` (`dateTime`,`dayDate`,`temperature`,`humidity`,`windSpeed`,`precipitationAmount`,`uvIndex`,`conditionCode`,`lastUpdatedTimestamp`,`selectedEventId`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `current_weather` (`id`,`conditionCode`,`daylight`,`humidity`,`name`,`precipitationIntensity`,`pressure`,`pressureTrend`,`temperature`,`temperatureApparent`,`temperatureDewPoint`,`uvIndex`,`visibility`,`windDirection`,`windGust`,`windSpeed`,`lastUpdatedTimestamp`,`selectedEventId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `weather_alerts` (`id`,`attributionURL`,`certainty`,`countryCode`,`description`,`detailsUrl`,`eventSource`,`expireTime`,`importance`,`issuedTime`,`severity`,`source`,`urgency`,`lastUpdatedTimestamp`,`selectedEventId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val converters = dao.jsonConverters
        // Binds NULL for an absent value, since bindString does not accept null.
        fun text(index: Int, value: String?) = if (value == null) statement.bindNull(index) else statement.bindString(index, value)
        when (kind) {
            0 -> with(entity as DayWeatherEntity) {
                // Indexes follow kind 0's column list in createQuery, starting at 1 for date.
                statement.bindString(1, date.toString())
                statement.bindDouble(2, temperatureMax)
                statement.bindDouble(3, temperatureMin)
                // The condition is stored as the text WeatherDao's converter gives for it.
                statement.bindString(4, WeatherDao.weatherConditionToString(dao, conditionCode))
                statement.bindDouble(5, windSpeedAvg)
                statement.bindDouble(6, humidity)
                statement.bindDouble(7, precipitationChance)
                statement.bindDouble(8, precipitationAmount)
                // The integer UV index is widened to Long, the only integer type the statement
                // binds.
                statement.bindLong(9, maxUvIndex.toLong())
                statement.bindDouble(10, windSpeed)
                statement.bindLong(11, lastUpdatedTimestamp)
                statement.bindLong(12, selectedEventId)
            }
            1 -> with(entity as HourlyWeatherEntity) {
                // Hourly times are stored as text formatted by the DAO's converters, and the day
                // as its own column.
                statement.bindString(1, converters.formatZonedDateTime(dateTime))
                statement.bindString(2, dayDate.toString())
                statement.bindDouble(3, temperature)
                statement.bindDouble(4, humidity)
                statement.bindDouble(5, windSpeed)
                statement.bindDouble(6, precipitationAmount)
                statement.bindLong(7, uvIndex.toLong())
                statement.bindString(8, WeatherDao.weatherConditionToString(dao, conditionCode))
                statement.bindLong(9, lastUpdatedTimestamp)
                statement.bindLong(10, selectedEventId)
            }
            2 -> with(entity as CurrentWeatherEntity) {
                statement.bindString(1, id)
                statement.bindString(2, WeatherDao.weatherConditionToString(dao, conditionCode))
                // The boolean is stored as 1 or 0.
                statement.bindLong(3, if (daylight) 1 else 0)
                statement.bindDouble(4, humidity)
                statement.bindString(5, name)
                statement.bindDouble(6, precipitationIntensity)
                statement.bindDouble(7, pressure)
                statement.bindString(8, pressureTrend)
                statement.bindDouble(9, temperature)
                statement.bindDouble(10, temperatureApparent)
                statement.bindDouble(11, temperatureDewPoint)
                statement.bindLong(12, uvIndex.toLong())
                statement.bindDouble(13, visibility)
                statement.bindLong(14, windDirection.toLong())
                statement.bindDouble(15, windGust)
                statement.bindDouble(16, windSpeed)
                statement.bindLong(17, lastUpdatedTimestamp)
                // Only in this kind is selectedEventId nullable, and a null value binds NULL.
                selectedEventId?.let { statement.bindLong(18, it) } ?: statement.bindNull(18)
            }
            else -> with(entity as WeatherAlertEntity) {
                // The id is bound as is, even when it is 0. The SQL's nullif turns 0 into NULL, so
                // id 0 stores NULL while an id such as 42 replaces row 42.
                statement.bindLong(1, id)
                text(2, attributionURL)
                text(3, certainty)
                text(4, countryCode)
                // description, detailsUrl, severity and source go through bindString and must be
                // non-null. The other text columns use text and may be null.
                statement.bindString(5, description)
                statement.bindString(6, detailsUrl)
                text(7, eventSource)
                // The time is formatted first and then bound through text, so a null result stores
                // NULL.
                text(8, converters.formatZonedDateTime(expireTime))
                text(9, importance)
                text(10, converters.formatZonedDateTime(issuedTime))
                // severity is stored by its enum constant name.
                statement.bindString(11, severity.name)
                statement.bindString(12, source)
                text(13, urgency)
                statement.bindLong(14, lastUpdatedTimestamp)
                statement.bindLong(15, selectedEventId)
            }
        }
    }
}
