/*
 * One click listener class for the ranking screen, with the action chosen by clickType: 0 opens
 * the race list, 1 the ranking filter, 2 search, 3 an info destination, 4 scrolls the list back to
 * its first row, and any other value handles the profile button. Cases 1, 2, 3 and the profile
 * case send an analytics event first. Ids that are not loaded yet are passed as -1L.
 */
package ranking

import android.view.View
import androidx.lifecycle.viewModelScope
import client.plugin.AnalyticsEvent
import analytics.AnalyticsParams
import navigation.navigateSafe
import app.prefs.AppPreferences
import app.ui.compose.CarouselSmoothScroller
import com.google.android.gms.internal.measurement.N1
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

internal class RankingClickListener(
    private val fragment: RankingListFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> navigateSafe(
                fragment.navController,
                ActionRankingListToRaceList(
                    fragment.viewModel.raceIdState.value?.id ?: -1L
                )
            )

            1 -> {
                // Track analytics
                fragment.viewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "rankings_click_filter",
                        AnalyticsParams()
                    )
                )
                // The filter screen gets the ranking id last stored in AppPreferences, not the one
                // held by the view model.
                navigateSafe(
                    fragment.navController,
                    ActionRankingListToRankingFilterFragment(
                        AppPreferences.getLastViewedRanking() ?: -1L
                    )
                )
            }

            2 -> {
                // Track analytics
                fragment.viewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "rankings_click_search",
                        AnalyticsParams()
                    )
                )
                // Search gets both the race id and the ranking id, each -1L when its state is
                // empty.
                navigateSafe(
                    fragment.navController,
                    ActionRankingListToSearchRankingFragment(
                        fragment.viewModel.raceIdState.value?.id ?: -1L,
                        fragment.viewModel.rankingState.value?.id ?: -1L
                    )
                )
            }

            3 -> {
                // Track analytics
                fragment.viewModel.analytics.tracker.track(AnalyticsEvent("rankings_click_info", AnalyticsParams()))
                N1.r(2131361966, fragment.navController)
            }

            4 -> {
                val offsetter = CarouselSmoothScroller(fragment.requireContext(), 1)
                // Position 0 is the first adapter item, which may be the load_previous marker row.
                offsetter.targetPosition = 0
                fragment.binding.recyclerView.layoutManager
                    ?.startSmoothScroll(offsetter)
            }

            else -> {
                // Track analytics
                fragment.viewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "rankings_click_profile",
                        AnalyticsParams()
                    )
                )

                val viewModel = fragment.viewModel
                // Participants that are not loaded yet count as an empty list, so the lookup below
                // finds nothing.
                val participants: List<Participant> = viewModel.participants.value ?: emptyList()

                // If the selected participant is already in the listing
                val selectedParticipant = viewModel.selectedParticipantInput.value
                // When the selected participant is among the loaded participants, this branch only
                // sets refreshingState to true and returns, so no page is loaded.
                if (selectedParticipant != null) {
                    val participant = participants.find { it.id == selectedParticipant.id }
                    if (participant != null) {
                        // Scroll to selected runner in listing
                        viewModel.refreshingState.value = true

                        return
                    }
                }

                // Otherwise, and also when nothing is selected, a page is loaded for rankingTitle;
                // with a null rankingTitle the click does nothing more.
                val rankingTitle = viewModel.rankingTitle
                if (rankingTitle != null) {
                    viewModel.viewModelScope.launch { viewModel.loadParticipantPage(rankingTitle) }
                }
            }
        }
    }
}
