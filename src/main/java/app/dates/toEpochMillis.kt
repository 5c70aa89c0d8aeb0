package app.dates

import java.time.ZonedDateTime

/** The instant as milliseconds since the epoch. */
fun ZonedDateTime.toEpochMillis(): Long = toInstant().toEpochMilli()
