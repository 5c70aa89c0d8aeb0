package common

import event.state.EventState
import java.time.ZonedDateTime

/**
 * Where a forecast for the current event starts: the event's start, or now once it has begun;
 * null without a current event date or once the event is over.
 */
fun getUpcomingEventDate(): ZonedDateTime? {
    val event = EventState.eventFlow.value ?: return null
    val start = event.date ?: return null
    val end = event.dateTo ?: start
    val now = ZonedDateTime.now()
    if (now.isAfter(end.plusDays(1))) return null
    return if (now.isAfter(start)) now else start
}

/**
 * Where a forecast for the current event ends: the event's last day, at most [maxDays] days from
 * now (the forecast's reach); null without a current event date or when that lies before now.
 */
fun getEventEndDate(maxDays: Int): ZonedDateTime? {
    val event = EventState.eventFlow.value ?: return null
    val start = event.date ?: return null
    val end = (event.dateTo ?: start).plusDays(1).minusSeconds(1)
    val now = ZonedDateTime.now()
    val limit = now.plusDays(maxDays.toLong())
    val result = if (end.isAfter(limit)) limit else end
    return if (result.isBefore(now)) null else result
}
