package app.repository

import event.state.EventState
import nu.veldezo.event_core.data.model.Race

internal class ParticipantSync {
    suspend fun syncRaces(raceRepository: RaceRepository, eventId: Long): List<Race> {
        val races = raceRepository.raceApi.getRaces(eventId)

        raceRepository.raceDao.run {
            // Races the API no longer returns are removed locally before the fetched ones are
            // written, so the table mirrors the latest list.
            deleteAllExcept(races.map { it.id })

            insertAll(races)
        }

        return races
    }

    suspend fun syncRankings(rankingRepository: RankingRepository, raceId: Long): List<*> {
        // Fetch latest rankings
        val rankings = rankingRepository.rankingApi.getRankings(
            EventState.eventId,
            EventState.eventId
        )

        rankingRepository.rankingsDao.run {
            // All stored rankings for this race are dropped first, so rankings missing from the
            // new response do not linger.
            deleteById(raceId)

            insertAll(rankings)
        }

        return rankings
    }
}
