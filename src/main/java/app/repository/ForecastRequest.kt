/*
 * Fetches a forecast for one coordinate through the weather API of the given WeatherRepository and
 * returns the days or hours list of the reply. Start and end are untyped, so their runtime types
 * must match the variant or the casts throw.
 */
package app.repository

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

// Variant 0 requests the daily forecast with dates, any other variant the hourly one with preformatted strings
class ForecastRequest(
    private val headerValue: Int,
    private val owner: WeatherRepository,
    private val latitude: Double,
    private val longitude: Double,
    private val start: Any?,
    private val end: Any?
) {

    suspend operator fun invoke() = when (headerValue) {
        0 -> {
            // Both bounds are moved to UTC before formatting so that the literal Z suffix matches
            // the value, e.g. a start at 12:00 in +02:00 is sent as 10:00:00.00Z; a null end stays
            // null.
            owner.weatherKitApi.fetchDailyForecast(
                latitude = latitude,
                longitude = longitude,
                start = formatDate("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", (start as ZonedDateTime).withZoneSameInstant(ZoneOffset.UTC)),
                end = (end as ZonedDateTime?)?.let { formatDate("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", it.withZoneSameInstant(ZoneOffset.UTC)) }
            ).forecast.days
        }

        else -> {
            // Strings reach the API unchanged and a null end is passed through.
            owner.weatherKitApi.fetchHourlyForecast(
                latitude = latitude,
                longitude = longitude,
                start = start as String,
                end = end as String?
            ).forecast.hours
        }
    }
}

/**
 * Builds a new formatter from the pattern on each call.
 */
private fun formatDate(pattern: String, date: ZonedDateTime): String = date.format(DateTimeFormatter.ofPattern(pattern))
