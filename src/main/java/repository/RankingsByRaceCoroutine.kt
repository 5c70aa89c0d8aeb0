package repository

import app.repository.RankingRepository
import event.state.EventState
import nu.veldezo.event_core.data.model.Ranking

/**
 * Loads the rankings of race [raceId]: the event's rankings from the server, of which the race's
 * replace those stored for it. The kind the caller gives has no other use.
 */
class RankingsByRaceCoroutine(
    private val repository: RankingRepository,
    private val raceId: Long,
    kind: Int,
) : suspend () -> List<Ranking> {
    override suspend fun invoke(): List<Ranking> {
        val eventId = EventState.eventId
        val rankings = repository.rankingApi.getRankings(eventId, eventId).filter { it.raceId == raceId }
        repository.rankingsDao.deleteById(raceId)
        repository.rankingsDao.insertAll(rankings)
        return rankings
    }
}
