/*
 * One function object class for the ranking screen, where updateType picks which part of the
 * screen a new value updates. Each case casts its argument to the type it expects, so a value of
 * another type throws ClassCastException. The cases store the chosen ranking, open a participant,
 * drive the refresh, filter and search controls, fill the header list, mark the selected
 * participant in the list and footer, and update the footer's progress. The rest fill the
 * participant list with its load markers or, for any other type, reload.
 */
package ranking

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import client.plugin.AnalyticsEvent
import analytics.AnalyticsParams
import event.state.EventState
import navigation.navigateSafe
import app.prefs.AppPreferences
import app.list.model.ItemHolder
import app.race.ProgressPacer
import coil.dispose
import coil.load
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantProfile
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.feature.ranking.RankingListFragment

internal class RankingUpdateHandler(
    private val updateType: Int,
    private val fragment: RankingListFragment
) : (Any?) -> Unit {
    /** The order the ranking screen builds it in. */
    constructor(fragment: RankingListFragment, updateType: Int) : this(updateType, fragment)

    override fun invoke(it: Any?) {
        when (updateType) {
            0 -> {
                val ranking = it as Ranking
                val viewModel = fragment.viewModel
                val rankingId = ranking.id

                // Compared with raceIdInput; picking the id that is already held there neither
                // writes preferences nor sets the input again.
                if (rankingId != viewModel.raceIdInput.value) {
                    AppPreferences.setLastViewedRanking(rankingId)

                    viewModel.raceIdInput.value = rankingId
                }
            }

            1 -> {
                val participant = it as Participant
                val viewModel: RankingViewModel2 = fragment.viewModel
                val participantId: Long = participant.id
                // The analytics event is sent before navigating, with the participant id as its
                // only parameter.
                viewModel.analytics.tracker
                    .track(AnalyticsEvent("rankings_click_participant", AnalyticsParams("participant_id" to participantId)))
                navigateSafe(fragment.navController, participant.detailDirections())
            }

            2 -> fragment.binding.swipeRefresh.isRefreshing = (it as Boolean)
            // Tinted with the event color when the argument is true, otherwise with a color
            // resource.
            3 -> fragment.binding.filterIcon
                .setImageTintList(
                    if (it as Boolean)
                        EventState.eventColorStateList else ContextCompat.getColorStateList(
                        fragment.requireContext(), 2131099777
                    )
                )

            // INVISIBLE keeps the search button's space in the layout.
            4 -> fragment.binding.searchButton.visibility =
                if ((it as Boolean)) View.VISIBLE else View.INVISIBLE

            5 -> {
                val rankings = it as List<ItemHolder>
                // The callback runs once the header adapter has committed the new list, so
                // onRankingsSubmitted sees it.
                fragment.headerAdapter.submitList(rankings) {
                    fragment.onRankingsSubmitted(rankings)
                }
            }

            6 -> {
                val selectedParticipant = it as Participant?
                if (selectedParticipant == null) return

                val participantProfile: ParticipantProfile? = selectedParticipant.profile

                // Update listing
                val adapter: ParticipantAdapter = fragment.listAdapter
                val newSelectedId: Long = selectedParticipant.id
                val oldSelectedId = adapter.selectedParticipantId
                // Stored before notifying, because the rebound rows read selectedParticipantId to
                // color their titles.
                adapter.selectedParticipantId = newSelectedId

                val items = adapter.currentList
                val listId = items.indexOfFirst { obj: Any? ->
                    (obj is Participant
                            && obj.id == newSelectedId)
                }
                if (listId != -1) {
                    // The newly selected row is rebound, so its title picks up the event
                    // color.
                    adapter.notifyItemChanged(listId)
                }
                val oldListId = items.indexOfFirst { obj: Any? ->
                    (obj is Participant
                            && obj.id == oldSelectedId)
                }
                // Both rows are rebound: selecting id 7 while 3 was selected redraws the rows of 7
                // and 3, while selecting 7 again rebinds its row only once.
                if (oldListId != -1 && oldListId != listId) {
                    adapter.notifyItemChanged(oldListId)
                }

                // Update footer
                val footerBinding = fragment.binding.footer
                footerBinding.progress.finishedStrokeColor = EventState.eventSecondaryColor
                footerBinding.stateButton.visibility = View.INVISIBLE
                footerBinding.title.setTextColor(EventState.eventColor)
                // Any pending avatar request is cancelled and the old image is cleared, so a
                // participant without an avatar URL does not keep the previous one.
                footerBinding.avatar.dispose()
                footerBinding.avatar.setImageDrawable(null)
                if (participantProfile != null) {
                    val avatarUrl = participantProfile.avatarUrl
                    if (avatarUrl != null) {
                        footerBinding.avatar.load(avatarUrl)
                    }
                }
                footerBinding.initials.text = selectedParticipant.initials()
                // 8 is View.GONE and 0 is View.VISIBLE, so the initials show only when there is no
                // avatar URL.
                footerBinding.initials.visibility =
                    if (participantProfile?.avatarUrl != null) 8 else 0
                footerBinding.description.text = selectedParticipant.description()
            }

            7 -> fragment.binding.footer
                .root.visibility = if ((it as Boolean))
                View.VISIBLE
            else View.GONE

            8 -> {
                val progressPacer = it as Pair<ProgressPacer, RaceState>
                val pacer = progressPacer.first
                val raceState = progressPacer.second
                val participant = pacer.participant
                val footerBinding = fragment.binding.footer
                // The title follows the raceState paired with the pacer, while the secondary label
                // below follows the state of the participant's race.
                footerBinding.title.text = when (raceState) {
                    // Before the start, the title shows statusLabel, or an empty string when that
                    // is null; in any other state it shows resultLabel().
                    RaceState.BEFORE -> participant.statusLabel ?: ""
                    else -> participant.resultLabel()
                }
                footerBinding.progressLabel.text = pacer.format(fragment.requireContext(), null)
                footerBinding.progress.progress = pacer.progress()
                footerBinding.secondaryLabel.text = when (participant.raceState) {
                    RaceState.BEFORE -> ""
                    else -> participant.secondaryLabel()
                }
            }

            9 -> {
                val participants = it as List<Participant>
                val listAdapter = fragment.listAdapter

                val viewModel = fragment.viewModel
                // Taken from the view model's participants, not from the argument, and 1 when
                // there are none. A first position of 51 with a previousCursor adds load_previous;
                // a first position of 1 never does, whether or not a cursor is set.
                val lowestRank =
                    (viewModel.participants.value?.firstOrNull()?.position ?: 1)

                // load_next is added when nextCursor is set; ParticipantAdapter places both
                // markers around the rows.
                listAdapter.setParticipants(
                    participants,
                    lowestRank != 1 && viewModel.previousCursor != null,
                    fragment.viewModel.nextCursor != null
                )
            }

            else -> {
                // Reload ranking
                val viewModel: RankingViewModel2 = fragment.viewModel
                // Reload around the stored id when there is one, otherwise from the start
                if (viewModel.rankingIdState.value != null) {
                    // Same reload as a pull to refresh in ContentInsetsListener.onRefresh.
                    val id = viewModel.rankingIdState.value ?: -1L
                    viewModel.viewModelScope.launch { viewModel.loadAround(id) }
                } else {
                    viewModel.viewModelScope.launch { viewModel.loadFirstPage() }
                }
            }
        }
    }
}
