package app.repository

import app.data.query.TimelineDaos
import api.TimelineApi

class TimelineRepository(
    private val timelineDao: TimelineDaos,
    private val timelineApi: TimelineApi,
) {

    /**
     * Not scoped by event id; emits whatever the timeline DAO holds.
     */
    fun observeTimeline() = timelineDao.observeTimeline()

    /**
     * Suspends until the DAO has cleared the stored timeline.
     */
    suspend fun clearTimeline() {
        timelineDao.clearTimeline()
    }

    /** The first page of the event's timeline from the server. */
    suspend fun fetchTimeline(eventId: Long) = timelineApi.getTimeline(eventId)

    /** A further page of a timeline, by the next link of the page before it. */
    suspend fun fetchTimelinePage(url: String) = timelineApi.getTimelinePage(url)
}
