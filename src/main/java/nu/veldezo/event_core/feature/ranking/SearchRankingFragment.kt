/*
 * Shows a searchable participant ranking list and keeps it in step with a RankingViewModel.
 * onCreate hands the race and ranking ids from the navigation arguments to the view model before
 * any view exists. onViewCreated then sends typing, swipe-to-refresh and activity-wide
 * MainViewModel events into refreshSearch. It observes searchState to drive the refresh spinner
 * and visibleItems to fill the list or show the empty state. The filter button opens the filter
 * screen with the same rankingId.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.main.MainViewModel
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import ranking.ParticipantAdapter
import ranking.RankingViewModel
import ranking.SearchRankingClickAction
import ranking.SearchRankingFragmentArgs
import ranking.detailDirections
import navigation.navigateSafe
import ranking.SearchRankingFragmentDirections
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding
import app.util5.onTextChanged

class SearchRankingFragment : Hilt_SearchRankingFragment() {

    /**
     * The lambda nulls the list's adapter on the binding it receives. The adapter field lives as
     * long as the fragment, so this cuts its link to an old view hierarchy.
     */
    internal val binding by viewBinding(FragmentSearchRankingsBinding::bind) {
        it.resultsRecyclerView.adapter = null
    }

    /**
     * Fragment-scoped view model, while searchViewModel is shared with the host activity.
     */
    val viewModel by viewModels<RankingViewModel>()
    private val searchViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()
    private val navArgs by navArgs<SearchRankingFragmentArgs>()

    /**
     * Built once per fragment instance and reattached on each view creation. Tapping a row
     * navigates to that participant's detail. The three SearchRankingClickAction instances differ
     * only by index 0, 1 and 2.
     */
    val adapter = ParticipantAdapter(
        this,
        { participant -> navController.navigateSafe(participant.detailDirections()) },
        SearchRankingClickAction(this, 0),
        SearchRankingClickAction(this, 1),
        SearchRankingClickAction(this, 2),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add raceId to the viewModel
        viewModel.filterInput.value = navArgs.raceId
        viewModel.pendingId = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Only the top edge takes the system bar inset. Returning the insets unchanged lets
            // child views still see them.
            binding.root.updatePadding(top = systemBars.top)

            insets
        }

        // Back click
        binding.closeButton.setOnClickListener {
            navController.navigateUp()
        }

        // Search while typing
        binding.searchTextField.onTextChanged { query ->
            viewModel.refreshSearch(query.toString(), false)
        }

        // Support swipe to refresh
        binding.swipeRefreshLayout.apply {
            setOnRefreshListener {
                viewModel.refreshSearch(
                    query = binding.searchTextField.text.toString(),
                    swipeInput = true,
                )
            }
        }

        // Filter view color
        binding.filterImageView.imageTintList = EventState.eventColorStateList

        // Handle filter click
        binding.filterButton.setOnClickListener {
            // The filter screen gets the same rankingId, so its filters apply to the ranking shown here.
            val action = SearchRankingFragmentDirections.actionSearchRankingFragmentToRankingFilterFragment(
                navArgs.rankingId,
            )
            navController.navigate(action)
        }

        binding.resultsRecyclerView.apply {
            // Drop the search field focus while scrolling the results
            setOnScrollChangeListener { _, _, _, _, _ ->
                binding.searchTextField.clearFocus()
            }

            adapter = this@SearchRankingFragment.adapter
        }

        // Runs on every view creation with the field's current text, before the observers below
        // are registered.
        viewModel.refreshSearch(binding.searchTextField.text.toString(), true)

        viewModel.searchState.observe(viewLifecycleOwner) {
            // The spinner started by a swipe only stops when searchState emits false.
            binding.swipeRefreshLayout.isRefreshing = it
        }

        viewModel.visibleItems.observe(viewLifecycleOwner) {
            // Visibility depends on whether there are results; the rows are submitted below.
            binding.resultsRecyclerView.isVisible = it.isNotEmpty()
            binding.noResultsGroup.isVisible = it.isEmpty()
        }

        viewModel.visibleItems.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        searchViewModel.events.observeEvent(viewLifecycleOwner) {
            // The event payload is ignored; any event re-runs the search with the current text and
            // false.
            viewModel.refreshSearch(binding.searchTextField.text.toString(), false)
        }
    }
}
