/*
 * Runs the ranking screen: a header list of rankings and a participant list, each backed by an
 * adapter kept for the fragment's lifetime. onCreate and onViewCreated both register a listener
 * for the request_selected_race fragment result. onViewCreated then records a rankings_view
 * analytics event, tints and wires the controls, and attaches both adapters. It also observes the
 * fragment's RankingViewModel2 and the activity-scoped MainViewModel, each observer built from the
 * fragment and a distinct index. onRankingsSubmitted scrolls the header to the highlighted
 * ranking.
 */
package nu.veldezo.event_core.feature.ranking

import analytics.AnalyticsParams as AnalyticsProperties
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import callbacks.RaceResultCallback
import dagger.hilt.android.AndroidEntryPoint
import event.state.EventState
import app.util5.FragmentExtensions
import helpers.FragmentHelpers
import lifecycleobservers.LambdaObserver
import app.main.MainViewModel
import mapping.FilterSourceMapper
import androidx.navigation.NavController as NavigationController
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import app.list.model.ItemHolder
import ranking.ContentInsetsListener
import ranking.ParticipantAdapter
import ranking.RankingChangeObserver
import ranking.RankingClickListener
import ranking.RankingInfoAdapter
import ranking.RankingListClickAction
import ranking.RankingStateObserver
import ranking.RankingUpdateHandler
import ranking.RankingViewModel2
import scrolllisteners.ScrollChangeListener
import client.plugin.AnalyticsEvent

@AndroidEntryPoint
class RankingListFragment : Hilt_RankingListFragment() {

    val binding: FragmentRankingListBinding by FragmentExtensions.viewBinding(
        this,
        FragmentRankingListBinding::bind,
        FilterSourceMapper(5),
    )

    val viewModel: RankingViewModel2 by viewModels()

    /**
     * activityViewModels() returns the instance shared by all fragments of the host activity, so
     * raceSelection and favorites carry state set outside this screen.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val navController: NavigationController by FragmentHelpers.lazyNavController(this)

    /**
     * Both adapters are fields, so they outlive the view and are reattached to the new recycler
     * views in each onViewCreated.
     */
    val headerAdapter = RankingInfoAdapter(RankingUpdateHandler(this, 0))

    val listAdapter = ParticipantAdapter(
        this,
        RankingUpdateHandler(this, 1),
        RankingListClickAction(this, 0),
        RankingListClickAction(this, 1),
        RankingListClickAction(this, 2),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against the fragment's own lifecycle, so it does not depend on the view; a
        // later registration with the same key replaces this listener.
        setFragmentResultListener("request_selected_race", RaceResultCallback(18, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked on every view creation, including each time the view is rebuilt.
        viewModel.analytics.tracker.track(AnalyticsEvent("rankings_view", AnalyticsProperties()))
        // Again on each return: the live map opened from here takes the key over in the same
        // fragment manager and removes it when it is popped.
        setFragmentResultListener("request_selected_race", RaceResultCallback(18, this))

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ContentInsetsListener(this))

        // Keeps layout changes inside these containers from animating their parent views as well.
        binding.scroll.layoutTransition.setAnimateParentHierarchy(false)

        binding.filter.setOnClickListener(RankingClickListener(this, 0))

        binding.detail.imageTintList = EventState.eventColorStateList

        binding.info.imageTintList = EventState.eventColorStateList
        binding.info.setOnClickListener(RankingClickListener(this, 1))

        binding.time.imageTintList = EventState.eventColorStateList
        binding.time.setOnClickListener(RankingClickListener(this, 2))

        binding.actionButton.setOnClickListener(RankingClickListener(this, 3))

        binding.swipeRefresh.setOnRefreshListener(ContentInsetsListener(this))

        binding.search.setImageTintList(EventState.eventColorStateList)
        binding.searchBar.setOnClickListener(RankingClickListener(this, 4))

        binding.recyclerViewHeader.adapter = headerAdapter

        binding.storylineScroll.layoutTransition.setAnimateParentHierarchy(false)

        // View.setOnScrollChangeListener needs API level 23 or later.
        binding.recyclerView.setOnScrollChangeListener(ScrollChangeListener(this, 4))
        binding.recyclerView.adapter = listAdapter

        binding.scrollingJustFinished.button.setOnClickListener(RankingClickListener(this, 5))

        // Every observer here is tied to viewLifecycleOwner. It is removed when the view is
        // destroyed, so observers do not pile up when the view is recreated.
        viewModel.participantResults.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 2), 24))
        viewModel.storylineResults.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 4), 24))
        viewModel.availableFilterState.observe(viewLifecycleOwner, RankingChangeObserver(this, 0))
        viewModel.rankingFilterState.observe(viewLifecycleOwner, RankingChangeObserver(this, 1))
        viewModel.storylineAvailable.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 5), 24))
        viewModel.participantRankingList.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 6), 24))
        viewModel.justFinishedParticipant.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 7), 24))
        viewModel.favoritedUsers.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 8), 24))
        viewModel.visibleRange.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 9), 24))

        FragmentExtensions.splitObserve(mainViewModel.raceSelection, viewLifecycleOwner, RankingStateObserver(this, 0))

        mainViewModel.favorites.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 10), 24))
        FragmentExtensions.observeLast(viewModel.listUiState, viewLifecycleOwner, RankingStateObserver(this, 1))
        viewModel.scrollablePhaseIndex.observe(viewLifecycleOwner, LambdaObserver(RankingUpdateHandler(this, 3), 24))
    }

    /** Brings the shown ranking's row of the header into view once the header list is updated. */
    fun onRankingsSubmitted(rankings: List<ItemHolder>) {
        // indexOfFirst picks the first highlighted entry: for [A, B*, C*] the index is 1. With no
        // highlighted entry it is -1 and nothing scrolls.
        val index = rankings.indexOfFirst { it.isHighlighted }
        if (index != -1) {
            // The list index is used as the adapter position, and scrollToPosition jumps there
            // without animation.
            binding.recyclerViewHeader.scrollToPosition(index)
        }
    }
}
