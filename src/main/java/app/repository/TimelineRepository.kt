package app.repository

import app.data.query.TimelineDaos
import app.data.remote.TimelineApi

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
}
