package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import com.google.android.flexbox.JustifyContent
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.editprofile.ui.FragmentObserver
import androidx.recyclerview.widget.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import event.state.EventState
import extensions.fragmentValueLazy
import androidx.core.content.ContextCompat
import kotlin.math.floor
import app.mellarel.CenteredItemDecoration
import app.mellarel.MellaRelStatsAdapter as MellarelStatsAdapter
import nu.veldezo.event_core.R
import app.event.binding.ParticipantDetailAfterBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import app.click.ParticipantDetailViewModel
import app.list.holder.ParticipantStatsAdapter

/**
 * Detail for the after state. Every section is driven by the ParticipantDetailViewModel that the
 * parent fragment owns.
 */
@AndroidEntryPoint
class ParticipantDetailAfterFragment : Hilt_ParticipantDetailAfterFragment() {

    val binding by viewBinding(ParticipantDetailAfterBinding::bind)
    /**
     * Scoped to the parent fragment so sibling detail fragments share one instance.
     * requireParentFragment throws if this fragment is not nested.
     */
    val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    private val fragmentArguments by fragmentValueLazy()

    private val statsAdapter by lazy { MellarelStatsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Don't animate parent layouts when the detail card changes
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        // Set follow button color
        binding.buttonParticipantFollow.setTextColor(EventState.getEventColor())
        // It follows the participant as the sheet's own follow button does (the page shows once they are loaded)
        binding.buttonParticipantFollow.setOnClickListener { (requireParentFragment() as ParticipantDetailBottomSheetFragment).run { followParticipant(participant()) } }

        // Set report button text
        binding.buttonParticipantReport.setText(EventState.getEventTheme().buttonTextRes)

        // Set up scrolling layout with stats; the column count follows the measured width
        val participantStats = binding.participantStats
        participantStats.doOnLayout {
            // Counts whole columns that fit the measured width. For example, 1080 px over a 300 px
            // cell is 3.6, floored to 3. A width narrower than one cell gives 0.
            val columns = floor(
                participantStats.measuredWidth.toFloat() / participantStats.resources.getDimensionPixelSize(2131166129)
            ).toInt()
            val manager = ParticipantStatsLayoutManager(requireContext(), columns)
            // Rows are centred; the setter lays the list out again only when the value changes.
            manager.justifyContent = JustifyContent.CENTER
            participantStats.layoutManager = manager
            // Created inside doOnLayout because the column count is only known once the list has
            // been measured.
            participantStats.adapter = ParticipantStatsAdapter(columns)
        }
        participantStats.apply {
            val topDivider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            topDivider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_content_vertical_padded)!!)
            addItemDecoration(topDivider)
            // Null turns off item change animations on this list.
            itemAnimator = null
        }

        // Set up metrics
        binding.metrics.apply {
            addItemDecoration(CenteredItemDecoration())
            adapter = statsAdapter
        }
        // The adapter outlives the view, so detach it from the list when the view is destroyed
        val metrics = binding.metrics
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) metrics.adapter = null
        })

        /**
         *  Medals
         */
        binding.medals.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.medals.setContent {
            ResultDetailMedalsContent(viewModel = viewModel)
        }

        /**
         *  Placements
         */
        binding.placement.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.placement.setContent {
            Placements(viewModel = viewModel)
        }

        viewModel.status.observe(viewLifecycleOwner) { mode ->
            viewModel.updateMapStateWith(mode)
        }

        viewModel.participantState.observe(viewLifecycleOwner) { participant ->
            participant?.let { binding.mapName.text = it.name }
        }

        viewModel.followEventView.observe(viewLifecycleOwner) { visible ->
            binding.mapContainer.isVisible = visible
        }

        // Both this observer and status feed updateMapStateWith, so the map follows whichever
        // emits last.
        viewModel.participantDetails.observe(viewLifecycleOwner) { participant ->
            viewModel.updateMapStateWith(participant)
            viewModel.updateStatsStateWith(participant)
        }

        // The participant's name, finish time, follow, profile and rankings buttons and time type
        viewModel.participant.observe(viewLifecycleOwner, FragmentObserver(6, this))

        // The result figures fill the stats list once its adapter is made (on the first layout,
        // then after that layout pass, so the list lays its rows out)
        participantStats.doOnLayout {
            val owner = viewLifecycleOwner
            participantStats.post {
                viewModel.statsState.asLiveData().observe(owner) { items ->
                    (participantStats.adapter as? ParticipantStatsAdapter)?.differ?.submitList(items)
                }
            }
        }

        viewModel.reportEventView.observe(viewLifecycleOwner) { visible ->
            binding.sectionReport.isVisible = visible
        }

        // React to changes in state
        viewModel.combinedState.observe(viewLifecycleOwner) { state ->
            binding.participantDnfLabel.isVisible = !state.finished && !state.eventStatus.isRunning()
            // Stats and scrim use the inverse of the DNF label condition, so exactly one of the
            // two is visible.
            binding.participantStats.isVisible = state.finished || state.eventStatus.isRunning()
            binding.participantStatsScrim.isVisible = state.finished || state.eventStatus.isRunning()
            // Medals and their divider only appear once the participant has finished.
            binding.medals.isVisible = state.finished
            binding.medalDivider.isVisible = state.finished
        }
    }

    companion object
}
