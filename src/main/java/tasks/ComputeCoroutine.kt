package tasks

import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import nu.veldezo.event_core.data.model.Race
import ranking.RankingViewModel2

/**
 * The start of the ranking list (kind 5): loads the event's races and opens the race of the
 * screen's arguments, else the race viewed last when it is one of them, else the first race.
 */
class ComputeCoroutine(
    private val viewModel: RankingViewModel2,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.ensureRacesLoaded()
        @Suppress("UNCHECKED_CAST")
        val races = viewModel.raceRepository.getRaces().first() as List<Race>
        val lastViewed = AppPreferences.getLastViewedRace()
        val raceId = viewModel.initialRaceId
            ?: lastViewed?.takeIf { id -> races.any { it.id == id } }
            ?: races.firstOrNull()?.id
        if (raceId != null) {
            viewModel.selectRankingId(raceId)
        }
    }
}
