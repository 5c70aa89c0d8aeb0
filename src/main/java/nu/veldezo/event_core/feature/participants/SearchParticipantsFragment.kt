/*
 * Searches participants by a typed query and lists the results, passing participant, image and
 * live timing taps to the view model. Typing only updates the query. This fragment starts a search
 * on the keyboard action, on pull to refresh, or on any event from the activity-wide
 * MainViewModel. Scrolling the results takes focus away from the search field.
 */
package nu.veldezo.event_core.feature.participants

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
import app.event.binding.FragmentSearchParticipantsBinding
import app.event.ui.ParticipantsAdapter
import app.event.ui.ParticipantsViewModel as SearchParticipantsViewModel
import event.state.EventState
import androidx.core.widget.addTextChangedListener
import app.util5.observeEvent
import app.util5.viewBinding

/**
 * Fragment that allows the user to search for participants.
 */
@AndroidEntryPoint
class SearchParticipantsFragment : Hilt_SearchParticipantsFragment() {

    /**
     * The block detaches the results adapter, which is a fragment field and so outlives the view.
     */
    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) {
        it.results.adapter = null
    }

    val viewModel: SearchParticipantsViewModel by viewModels()
    private val sharedViewModel: MainViewModel by activityViewModels()

    private val args by fragmentValueLazy()

    private val adapter = ParticipantsAdapter(
        context = this,
        onParticipantResultSelected = { viewModel.selectParticipant(it) },
        onParticipantImageSelected = { viewModel.selectParticipantImage(it) },
        onParticipantResultLiveTimingDetailsSelected = { viewModel.selectLiveTimingDetails(it) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        ParticipantsAdapter(
            context = this,
            onParticipantResultSelected = { viewModel.selectParticipant(it) },
            onParticipantImageSelected = { viewModel.selectParticipantImage(it) },
            onParticipantResultLiveTimingDetailsSelected = { viewModel.selectLiveTimingDetails(it) }
        )

        // Respect system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top)
            insets
        }

        // Clearing the text fires the text listener below, so the view model receives the emptied
        // query.
        binding.clearButton.setOnClickListener { binding.searchInput.text?.clear() }
        binding.icon.imageTintList = EventState.getEventColorStateList()
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // Runs after every edit, passing the field's current Editable, which may be null.
        binding.searchInput.addTextChangedListener { query -> viewModel.setQuery(query) }
        binding.refresh.setOnRefreshListener { viewModel.search() }

        // Result list + adapter
        binding.results.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.searchInput.clearFocus()
        }
        binding.results.adapter = adapter

        // Make the 'enter' key on the keyboard work as a search action
        binding.searchInput.setOnEditorActionListener { _, _, _ ->
            viewModel.search()
            // Every editor action runs the search, whatever its id; returning true marks the
            // action as handled, so the keyboard's default behaviour is skipped.
            true
        }

        // View model
        viewModel.loading.observe(viewLifecycleOwner) { binding.refresh.isRefreshing = it }
        // Results come from participantsView and go to the adapter field, not to the instance
        // built at the start of this method.
        viewModel.participantsView.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Any event from the shared view model repeats the current search.
        sharedViewModel.events.observeEvent(viewLifecycleOwner) { viewModel.search() }
    }

}
