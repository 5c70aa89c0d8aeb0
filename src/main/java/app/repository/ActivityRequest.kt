package app.repository

import event.state.EventState
import kotlin.coroutines.Continuation

/**
 * Reloads the races of the current event with their routes and timing points and stores them, for
 * race [raceId]'s screens (kinds 0 and 1); answers with that race.
 */
class ActivityRequest(
    private val repository: RaceRepository,
    private val raceId: Long,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val races = repository.raceApi.getRaces(EventState.eventId, "route,timelines", true)
        repository.raceDao.insertAll(races)
        return races.firstOrNull { it.id == raceId }
    }
}
