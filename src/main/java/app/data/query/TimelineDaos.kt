package app.data.query

import kotlinx.coroutines.flow.Flow
import nu.veldezo.event_core.data.model.Timeline

/** The timeline table: the event's timeline page. */
interface TimelineDaos {
    fun observeTimeline(): Flow<Timeline?>

    suspend fun insertTimeline(timeline: Timeline)

    suspend fun clearTimeline()
}
