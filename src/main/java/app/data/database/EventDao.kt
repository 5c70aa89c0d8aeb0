package app.data.database

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Event

/** The event table: the events the app has loaded, one row each. */
interface EventDao {
    fun observeEvent(eventId: Long): Flow<Event?>

    suspend fun getEvent(eventId: Long): Event?

    suspend fun insertEvent(event: Event)

    suspend fun insertEvents(events: List<Event>)
}
