/*
 * Runs the event search screen. Each text change in the search field goes to SearchViewModel, and
 * its results feed an EventsAdapter that is built anew for each view. The field gets focus and the
 * keyboard on entry, any scroll of the list takes the focus away, and every change of filters
 * sends the list back to the top. Pull-to-refresh repeats the current query with a second argument
 * of true, and the spinner follows the activity-wide loading flag.
 */
package nu.veldezo.event_core.feature.events_search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.directions.EventDetailsDirection
import app.eventsearch.SearchViewModel
import navigation.navigateSafe
import events.list.EventsAdapter
import app.sheet.BottomSheetController
import app.main.MainViewModel
import app.navigation.lazyFragmentValue as rootArgs
import app.util5.onTextChanged
import app.util5.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding

class SearchEventsFragment : Hilt_SearchEventsFragment() {

    internal val binding by viewBinding(FragmentSearchEventsBinding::bind) { it.recycler.adapter = null }

    private val viewModel by viewModels<SearchViewModel>()

    private val sharedViewModel by activityViewModels<MainViewModel>()
    private val mainActivityController by rootArgs<BottomSheetController>()
    private var adapter: EventsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // Emptying the field goes through the text listener set on the next line, so it leads to a
        // search with an empty query.
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.searchInput.onTextChanged { viewModel.search(it.toString()) }

        // Focus the search field and open the keyboard right away
        binding.searchInput.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT opens the keyboard for the search field and lets the system hide it
        // when the screen is left.
        val input = binding.searchInput
        // Posted so the call runs after the field has been attached and focused.
        input.post { imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT) }

        // The text is read when the refresh happens and may be null, so the query passed can be
        // null.
        binding.refresh.setOnRefreshListener { lifecycleScope.launch { viewModel.search(binding.searchInput.text?.toString(), true) } }

        // A new adapter is built for each view. Its callbacks open an event, toggle its bookmark
        // and load the next page.
        adapter = EventsAdapter(true, { findNavController().navigateSafe(EventDetailsDirection(it.id)) }, { viewModel.toggleBookmark(it) }, { viewModel.fetchNextPage() })

        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ -> binding.searchInput.clearFocus() }
        binding.recycler.adapter = adapter

        sharedViewModel.loading.observe(viewLifecycleOwner) { binding.refresh.isRefreshing = it }
        // The adapter is null only before this view's setup, so the safe call covers that case.
        viewModel.results.observe(viewLifecycleOwner) { adapter?.submitList(it) }
        // Only the emission matters, not its value: each filter change returns the list to its
        // first row.
        viewModel.filters.observe(viewLifecycleOwner) { binding.recycler.scrollToPosition(0) }
    }

}
