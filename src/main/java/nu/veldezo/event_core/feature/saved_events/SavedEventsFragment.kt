/*
 * Shows the user's saved events in a list with swipe-to-refresh and an empty-state layout. Each
 * resume reloads the list, and onViewCreated wires the adapter and the observers. The fragment's
 * own view model supplies the saved events, the loading flag and the error flag, and it toggles
 * saving. The activity-scoped MainViewModel switches tabs, opens events and the scanner, and
 * provides the participation data the adapter shows for each event.
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import android.view.View
import androidx.camera.core.impl.utils.executor.g_2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import events.list.EventsAdapter
import app.util5.viewBinding
import kotlinx.coroutines.launch
import app.main.MainViewModel
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import savedevents.SavedEventsViewModel

@AndroidEntryPoint
class SavedEventsFragment : Hilt_SavedEventsFragment() {

    private val binding by viewBinding(FragmentSavedEventsBinding::bind)
    private lateinit var eventsAdapter: EventsAdapter

    private val viewModel by viewModels<SavedEventsViewModel>()
    private val sharedViewModel by activityViewModels<MainViewModel>()
    internal val navController by lazyNavController()

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // This runs on every resume, so the list picks up saves made on other screens. The
            // load is launched in the view model's scope, so destroying the view does not cancel
            // it.
            viewModelScope.launch { loadSavedEvents() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top padding is applied, so the content sits below the status bar. The insets
            // are returned unconsumed, so child views still receive them.
            root.updatePadding(top = systemBars.top)
            insets
        }

        // Empty state shown when there are no saved events
        layoutInflater.inflate(
            2131558883, binding.content, true
        )

        binding.findEventButton.setOnClickListener {
            // The tab switch goes through the activity-scoped view model, so the host changes
            // screens, not this fragment.
            sharedViewModel.selectTab(0)
        }

        binding.swipeRefresh.apply {
            setColorSchemeColors(g_2.n(2130968915, this))
            setOnRefreshListener { viewModel.refresh() }
        }

        // Saving is handled by this screen's view model, while opening an event and checking
        // status are handled by the shared one.
        eventsAdapter = EventsAdapter(showSaveButton = true, onEventClicked = { event ->
            sharedViewModel.openEvent(event)
        }, onSaveEventClicked = { event ->
            viewModel.toggleSaved(event)
        }, onCheckStatusClicked = {
            sharedViewModel.openParticipantScanner()
        })

        binding.list.adapter = eventsAdapter

        sharedViewModel.participants.observe(viewLifecycleOwner) {
            // The map is keyed by uuid. If two participants share a uuid, the later one in the
            // list wins.
            eventsAdapter.participation = it.associateBy { it.uuid }
        }

        // Load saved events
        viewModel.savedEvents.observe(viewLifecycleOwner) {
            // A null or empty list shows the empty state. This observer is the only place that
            // hides it again.
            binding.content.isVisible = it.isNullOrEmpty()
            eventsAdapter.submitList(it)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.eventsError.observe(viewLifecycleOwner) {
            if (it) {
                // A false value is ignored, so visibility stays as savedEvents last set it.
                binding.content.isVisible = true
            }
        }
    }
}
