/*
 * Loads event data from remote APIs and caches it locally. Each fetch function asks its
 * repository's API for one id within the current event from EventState, stores the result through
 * that repository's DAO and returns the same value. SuspendFetchTask wraps the timetable fetch as
 * a no-argument suspend function that a caller can run later.
 */
package app.auth2

import event.state.EventState
import app.list.model.ParticipantTiming
import app.list.model.TimetableCacheEntity
import nu.veldezo.event_core.data.model.Article
import okhttp3.RequestBody as ParticipantStatus
import app.repository.ArticleRepository
import app.repository.LivePassingRepository
import app.repository.TimetableRepository
import app.data.query.insert
import app.data.query.insertTimetable

suspend fun fetchLocationImage(repository: AuthRepository, id: Long, status: ParticipantStatus): Any? {
    return repository.tokenStore.uploadLocationImage(id, status)
}

suspend fun fetchArticle(repository: ArticleRepository, id: Long): Article {
    val article = repository.articleApi.loadArticle(id, EventState.getEventId())
    // The article is stored before it is returned, so if the insert fails the caller never
    // receives it.
    repository.articleDao.insert(article)
    return article
}

suspend fun fetchLivePassings(
    repository: LivePassingRepository,
    id: Long,
): List<*> {
    val passings = repository.livePassingApi.loadPassings(id, EventState.getEventId())
    // The passings are wrapped with their id in one ParticipantTiming before they are stored.
    repository.participantPassingsDao.replace(ParticipantTiming(id, passings))

    return passings
}

suspend fun fetchTimetable(repository: TimetableRepository, id: Long): List<*> {
    val checkpoints = repository.timetableApi.loadTimetable(id, EventState.getEventId())
    repository.timetableCacheDao.insertTimetable(
        TimetableCacheEntity(id, checkpoints)
    )

    return checkpoints
}

/** [fetchTimetable] of race [raceId] as the call the timetable hands to safeCall (kind 3). */
class SuspendFetchTask(
    private val repository: TimetableRepository,
    private val raceId: Long,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> List<*> {
    /**
     * Each invoke fetches afresh, and no result is kept between calls.
     */
    override suspend fun invoke(): List<*> = fetchTimetable(repository, raceId)
}
