package common

import java.time.ZonedDateTime

/** The current time in the system zone. */
fun currentZonedDateTime(): ZonedDateTime = ZonedDateTime.now()
