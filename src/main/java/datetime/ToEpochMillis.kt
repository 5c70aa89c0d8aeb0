package datetime

import java.time.ZonedDateTime

/** The moment as milliseconds since the epoch. */
fun ZonedDateTime.toEpochMillis(): Long = toInstant().toEpochMilli()
