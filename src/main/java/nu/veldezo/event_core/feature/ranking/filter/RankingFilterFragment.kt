/*
 * Presents the filter options for one ranking and saves the user's choices. onCreate puts the
 * rankingId into FilterViewModel.queries. onViewCreated logs a view event, wires the buttons and
 * builds four options: sport type, gender, an age range and a favourites toggle. Those options are
 * written into selections, while the list itself is rendered from selectionState and the result
 * count from filteredResults. Done copies onLatestSelections into selections, saves and navigates
 * up. Cancel navigates up without either step.
 */
package nu.veldezo.event_core.feature.ranking.filter

import analytics.AnalyticsParams
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import navigation.lazyNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TextOption
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import nu.veldezo.shared.data.model.Gender
import app.util6.FilterAdapter
import app.util6.FilterViewModel
import rankingfilter.RankingFilterFragmentArgs
import event.state.EventState
import client.plugin.AnalyticsEvent
import app.util5.viewBinding

class RankingFilterFragment : Hilt_RankingFilterFragment() {

    /**
     * Nulls the RecyclerView's adapter on the binding it receives, matching the adapter that
     * onViewCreated sets.
     */
    private val binding by viewBinding(FragmentRankingFilterBinding::bind) {
        it.optionsRecyclerView.adapter = null
    }

    internal val viewModel by viewModels<FilterViewModel>()

    private val navController by lazyNavController()

    private val navArgs by navArgs<RankingFilterFragmentArgs>()

    /**
     * Assigned fresh in each onViewCreated. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same rankingId the search screen passes when opening this screen.
        viewModel.queries.value = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked on every view creation, including a return from the back stack.
        viewModel.navigator.tracker.track(AnalyticsEvent("ranking_filters_view", AnalyticsParams()))

        // Edge-to-edge
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            binding.root.updatePadding(top = systemBars.top)

            insets
        }

        // Close the filters
        binding.cancelButton.setOnClickListener {
            // Leaves selections as they are and never calls saveFilter.
            navController.navigateUp()
        }

        // Style progress indicator
        binding.progressIndicator.indeterminateTintList = EventState.getEventColorStateList()

        // Apply the latest filters
        binding.doneButton.setOnClickListener {
            // Set latest filters
            viewModel.selections.value = viewModel.onLatestSelections
            // selections already holds onLatestSelections by the time saveFilter() runs and the
            // screen is left.
            viewModel.saveFilter()

            navController.navigateUp()
        }

        // Reset the filters
        binding.resetButton.setOnClickListener {
            // The reset logic lives entirely in the view model.
            viewModel.onResetFilterClicked()
        }

        // Setup adapter
        adapter = FilterAdapter(
            { viewModel.onOptionInputChanged(it) },
            { oldItem, newItem -> oldItem.key == newItem.key },
        )

        binding.optionsRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds margin_tiny below every item, including the last one. The dimension is
                // looked up on each call.
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.margin_tiny)
            }
        })
        binding.optionsRecyclerView.adapter = adapter

        // Filter options for rankings
        val context = requireContext()
        // Rebuilt and assigned on every view creation, replacing whatever selections held. Each
        // option carries a fixed position from 0 to 3.
        viewModel.selections.value = listOf(
            FilterOption(
                key = "sport_type",
                name = context.getString(R.string.filters_sport_type),
                description = context.getString(R.string.filters_sport_type_description),
                type = FilterType.TEXT_PICKER,
                options = Sport.values().filter { it != Sport.UNKNOWN }.map {
                    // Options follow the Sport enum's declaration order, with UNKNOWN left out.
                    TextOption(
                        key = it.key,
                        title = context.getString(it.nameRes),
                    )
                },
                position = 0,
            ),
            FilterOption(
                "gender",
                context.getString(R.string.filters_gender),
                context.getString(R.string.filters_gender_description),
                FilterType.TEXT_PICKER,
                listOf(
                    TextOption(
                        Gender.MALE.key,
                        context.getString(Gender.MALE.translatedName),
                    ),
                    TextOption(
                        Gender.FEMALE.key,
                        context.getString(Gender.FEMALE.translatedName),
                    ),
                ),
                position = 1,
            ),
            FilterOption(
                "age",
                context.getString(R.string.filters_age),
                type = FilterType.RANGE_SLIDER,
                minValue = 7.0,
                maxValue = 110.0,
                position = 2,
            ),
            FilterOption(
                "favourites",
                context.getString(R.string.filters_favourites),
                type = FilterType.TOGGLE,
                position = 3,
            ),
        )

        // Observe selection state
        viewModel.selectionState.observe(viewLifecycleOwner) {
            // The list renders selectionState, not the selections assigned above.
            adapter.submitList(it)
        }

        // Observe result count
        viewModel.filteredResults.observe(viewLifecycleOwner) {
            // The template shows whatever filteredResults emits through its toString.
            binding.resultsTextView.text = "$it"
        }
    }
}
