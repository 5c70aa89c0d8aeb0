/*
 * Shows an event's races and its participants in two lists, and passes each pick of a race,
 * participant, image or live timing entry straight to FindParticipantsViewModel. The view model's
 * loading, races and participants LiveData drive the refresh spinner and both adapters. The
 * activity-wide MainViewModel's profile state and events trigger a redraw or a reload. The clear
 * and filter buttons and pull to refresh also call the view model.
 */
package nu.veldezo.event_core.feature.participants

import client.plugin.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import extensions.fragmentValueLazy
import app.main.MainViewModel
import app.event.binding.FragmentFindParticipantsBinding
import app.event.ui.FindParticipantsViewModel
import app.event.ui.ParticipantsAdapter
import app.event.ui.RaceListAdapter
import event.state.EventState
import analytics.AnalyticsParams
import app.util5.observeEvent
import app.util5.viewBinding

/**
 * Fragment with a race list and a participant list.
 */
@AndroidEntryPoint
class FindParticipantsFragment : Hilt_FindParticipantsFragment() {

    /**
     * The block detaches both adapters, which are fragment fields and so outlive the view.
     */
    val binding by viewBinding(FragmentFindParticipantsBinding::bind) {
        it.raceList.adapter = null
        it.participantList.adapter = null
    }

    val viewModel: FindParticipantsViewModel by viewModels()
    private val sharedViewModel: MainViewModel by activityViewModels()

    val args by fragmentValueLazy()

    val adapter = RaceListAdapter { race -> viewModel.selectRace(race) }
    val participantAdapter = ParticipantsAdapter(
        context = this,
        onParticipantResultSelected = { viewModel.selectParticipant(it) },
        onParticipantImageSelected = { viewModel.selectParticipantImage(it) },
        onParticipantResultLiveTimingDetailsSelected = { viewModel.selectLiveTimingDetails(it) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewModel.dispatcher.analytics.track(AnalyticsEvent("find_participants_view", AnalyticsParams()))

        // Respect system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset is applied, and the insets are returned unconsumed so child views
            // still receive them.
            root.updatePadding(top = systemBars.top)
            insets
        }
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // Requires the layout to give the container a LayoutTransition; its changes then animate
        // without also animating parent views.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Theme clear button
        binding.actionButton.run {
            imageTintList = EventState.getEventColorStateList()
            setOnClickListener { viewModel.clearFilter() }
        }

        // Theme filter icon
        binding.icon.imageTintList = EventState.getEventColorStateList()
        binding.filterButton.setOnClickListener { viewModel.openFilter() }

        // Set pull to refresh
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // Set up adapters
        binding.raceList.adapter = adapter
        // The container is marked selected while the participant list is scrolled away from its
        // top, and unselected again once it is back at the top.
        binding.participantList.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.container.isSelected = binding.participantList.canScrollVertically(-1)
        }
        binding.participantList.adapter = participantAdapter

        // View model
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.races.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.participants.observe(viewLifecycleOwner) { participantAdapter.submitList(it) }
        // Rebinds every participant row in place on each profile change, without submitting a new
        // list.
        sharedViewModel.profileState.observe(viewLifecycleOwner) { participantAdapter.notifyDataSetChanged() }
        // Each event from the shared view model reloads this screen's data.
        sharedViewModel.events.observeEvent(viewLifecycleOwner) { viewModel.refresh() }
    }

}
