package app.util.time

import java.time.ZonedDateTime

/** Whether the time is past (a missing time counts as not past). */
val ZonedDateTime?.isBeforeNow: Boolean
    get() = this != null && isBefore(ZonedDateTime.now())
