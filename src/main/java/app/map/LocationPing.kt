package app.map

import java.time.ZonedDateTime

/** Where a participant was at one GPS ping, and which way they were heading (degrees from north). */
data class LocationPing(
    val latitude: Double,
    val longitude: Double,
    val bearing: Float,
    val timestamp: ZonedDateTime?,
)
