package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import com.google.android.flexbox.JustifyContent
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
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
import nu.veldezo.event_core.databinding.ParticipantDetailDuringBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import app.click.ParticipantDetailViewModel
import app.list.holder.ParticipantStatsAdapter
import participant.detail.ParticipantDetailObserver
import participant.detail.ResultsListUpdater

@AndroidEntryPoint
class ParticipantDetailDuringFragment : Hilt_ParticipantDetailDuringFragment() {

    /**
     * The callback detaches statsAdapter from the metrics list, because the fragment keeps
     * statsAdapter across views.
     */
    val binding by viewBinding(ParticipantDetailDuringBinding::bind) { it.metrics.adapter = null }
    val viewModel: ParticipantDetailViewModel by viewModels({ requireParentFragment() })

    private val fragmentArguments by fragmentValueLazy()

    /**
     * Created eagerly with the fragment, so one instance is reused whenever the view is recreated.
     */
    internal val statsAdapter = MellarelStatsAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Don't animate parent layouts when the detail card changes
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        // Set follow button color
        binding.buttonFollowParticipant.setTextColor(EventState.getEventColor())
        // It follows the participant as the sheet's own follow button does (the page shows once they are loaded)
        binding.buttonFollowParticipant.setOnClickListener { (requireParentFragment() as ParticipantDetailBottomSheetFragment).run { followParticipant(participant()) } }

        // Set up scrolling layout with stats; the column count follows the measured width
        val participantStats = binding.participantStats
        participantStats.doOnLayout {
            // Same sizing as the after state: whole columns that fit the measured width, floored,
            // so a narrow width gives 0.
            val columns = floor(
                participantStats.measuredWidth.toFloat() / participantStats.resources.getDimensionPixelSize(2131166129)
            ).toInt()
            val manager = ParticipantStatsLayoutManager(requireContext(), columns)
            // Rows are centred; the setter lays the list out again only when the value changes.
            manager.justifyContent = JustifyContent.CENTER
            participantStats.layoutManager = manager
            participantStats.adapter = ParticipantStatsAdapter(columns)
        }
        participantStats.apply {
            val topDivider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            topDivider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_content_vertical_padded)!!)
            addItemDecoration(topDivider)
            itemAnimator = null
        }

        // Set up metrics
        binding.metrics.apply {
            addItemDecoration(CenteredItemDecoration())
            adapter = statsAdapter
        }

        // Category, show on map and rankings buttons, start time and start type
        viewModel.participant.observe(viewLifecycleOwner, ParticipantDetailObserver(this, 1))

        // The live figures fill the stats list once its adapter is made (on the first layout,
        // then after that layout pass, so the list lays its rows out)
        participantStats.doOnLayout {
            val owner = viewLifecycleOwner
            participantStats.post { viewModel.passingInfo.observe(owner) { ResultsListUpdater(this, 0).invoke(it) } }
        }

        // React to changes in state
        viewModel.participantState.observe(viewLifecycleOwner) { state ->
            binding.participantDnfLabel.isVisible = !state.finished && !state.eventStatus.isRunning()
            // Uses the same condition as the DNF label, so both labels show together.
            binding.participantDnsLabel.isVisible = !state.eventStatus.isRunning() && !state.finished
            binding.participantStats.isVisible = state.finished || state.eventStatus.isRunning()
            binding.participantStatsScrim.isVisible = state.finished || state.eventStatus.isRunning()
            // liveStatus below also sets this button, so whichever observer fires last decides its
            // visibility.
            binding.moreStatsButton.isVisible = state.finished || state.eventStatus.isRunning()
        }

        // Emissions without stats data are ignored. A null statsData hides the more stats button.
        viewModel.liveStatus.observe(viewLifecycleOwner) { state ->
            val stats = state.stats?.data ?: return@observe

            // Set metrics
            statsAdapter.setLiveMetrics(stats, state.participantColor)

            // Only show more stats button if there are some
            binding.moreStatsButton.isVisible = stats.statsData?.any() == true
        }

        viewModel.participantDetails.observe(viewLifecycleOwner) { state ->
            if (!state.finished) return@observe
            // The guard below returns when statsAdapter already has items. Metrics are filled
            // only while it is empty.
            val stats = state.resultDetail ?: return@observe

            // Only fill the metrics once
            if (statsAdapter.itemCount != 0) return@observe

            // Set metrics
            statsAdapter.setLiveMetrics(stats, state.participantColor)
        }
    }

    companion object
}
