/*
 * Runs one of two coroutine bodies for a RankingViewModel2, picked by index. Index 0 awaits
 * ensureRacesLoaded, loads a race's rankings from the network or else from the local ranking
 * table, publishes them to rankingsInput and chooses the one to show through raceIdInput. Any
 * other index sends an analytics event for the race.
 */
package ranking

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import app.data.query.RankingDaos
import app.data.query.RankingQueryCallable
import analytics.AnalyticsParams
import app.helpers.SharedHelpers
import app.prefs.AppPreferences
import repository.RankingsByRaceCoroutine
import client.plugin.AnalyticsEvent

import kotlinx.coroutines.CoroutineScope

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Ranking

class RaceRankingLoader(
    private val viewModel: RankingViewModel2,
    private val raceId: Long,
    private val index: Int,
) :
    suspend (CoroutineScope) -> Unit {
    /** The form the launchers build it in: the continuation is not used. */
    constructor(viewModel: RankingViewModel2, raceId: Long, completion: kotlin.coroutines.Continuation<*>?, index: Int) :
        this(viewModel, raceId, index)

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val rankingRepository = viewModel.rankingRepository
                viewModel.ensureRacesLoaded()
                // Any null result from the call switches to the table query below.
                var list = SharedHelpers.unwrapResource(
                    SharedHelpers.safeApiCall(RankingsByRaceCoroutine(rankingRepository, raceId, 2))
                ) as List<Ranking>?
                if (list == null) {
                    // Fall back to the rankings stored locally for this race
                    val rankingDao = rankingRepository.rankingsDao as RankingDaos
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM ranking WHERE race_id=?", 1)
                    query.bindLong(1, raceId)
                    val signal = CancellationSignal()
                    // Room's coroutine helper runs the read away from the caller's thread, and
                    // false means no transaction is opened around it.
                    list = CoroutinesRoom.execute(
                        rankingDao.database,
                        false,
                        signal,
                        RankingQueryCallable(rankingDao, query, 2)
                    ) as List<Ranking>
                }

                viewModel.rankingsInput.value = list
                val lastViewedRanking = AppPreferences.getLastViewedRanking()
                // Only reuse the last viewed ranking when it belongs to this race
                val knownLastViewed = if (list.any { it.id == lastViewedRanking }) lastViewedRanking else null
                // The ranking to show is chosen in this order. An id from the view model's
                // arguments comes first, even if it is absent from the list, then the last viewed
                // one if it is listed, else the first. For ids [11, 12] and no argument, last
                // viewed 12 gives 12 and last viewed 40 gives 11. An empty list with no argument
                // gives null.
                val rankingId = viewModel.initialRankingId ?: (knownLastViewed ?: list.firstOrNull()?.id)
                val raceIdInput = viewModel.raceIdInput
                // Only a change is saved and published, so raceIdInput observers do not fire again
                // for the same id. A null choice clears both the stored preference and the input.
                if (rankingId != raceIdInput.value) {
                    AppPreferences.setLastViewedRanking(rankingId)
                    raceIdInput.value = rankingId
                }

                // With no rankings, the participant list is emptied and loadRankingSelection turns
                // the loading flag off.
                if (list.isEmpty()) {
                    viewModel.rankings.value = emptyList()
                    viewModel.loadRankingSelection()
                }
            }

            else -> {
                // Reads the race from the local table only, so a race that is not stored sends no
                // event.
                val race = viewModel.raceRepository.raceDao.getRaceById(raceId) as Race?
                if (race != null) {
                    val analytics = viewModel.analytics
                    val raceTitle = race.title
                    analytics.tracker.track(
                        AnalyticsEvent("rankings_click_race", AnalyticsParams("race_name" to raceTitle, "race_id" to raceId))
                    )
                }
            }
        }
    }
}
