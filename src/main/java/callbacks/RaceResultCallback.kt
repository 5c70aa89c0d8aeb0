package callbacks

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import ranking.RaceRankingLoader

/**
 * The race chosen in the race list (kind 18, the ranking list): it becomes the race viewed last and
 * its rankings are loaded; the choice is tracked.
 */
class RaceResultCallback(
    private val kind: Int,
    private val fragment: RankingListFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val raceId = result.getLong("key_selected_race", -1L)
        if (raceId == -1L) return
        val viewModel = fragment.viewModel
        AppPreferences.setLastViewedRace(raceId)
        viewModel.selectRankingId(raceId)
        viewModel.viewModelScope.launch(block = RaceRankingLoader(viewModel, raceId, 1))
    }
}
