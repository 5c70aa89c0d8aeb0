/*
 * Shows a list of events, a list of filter presets and pull-to-refresh, with padding for the
 * system bars. Both adapters are created with the fragment rather than with its view. LiveData
 * observers tied to the view lifecycle feed them from EventsListViewModel. The status bar colour
 * is set while this screen is shown and reset in onPause.
 */
package nu.veldezo.event_core.feature.events_list

import client.plugin.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.camera.core.impl.utils.executor.g_2
import androidx.navigation.fragment.findNavController
import app.directions.EventDetailsDirection
import navigation.navigateSafe
import dagger.hilt.android.AndroidEntryPoint
import event.ui.holders.SpacingItemDecoration
import eventlist.FilterPresetAdapter
import events.list.EventsAdapter
import events.list.EventsListViewModel
import navigation.fragmentValue
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentEventsListBinding
import app.util5.viewBinding

@AndroidEntryPoint
class EventsListFragment : Hilt_EventsListFragment() {

    private val binding by viewBinding(FragmentEventsListBinding::bind) {}
    internal val viewModel by viewModels<EventsListViewModel>()
    private val navArgs by fragmentValue()

    /**
     * Tapping an event navigates to its details by id. The last callback calls loadMore so the
     * view model can supply further events.
     */
    private val adapter = EventsAdapter(false, { findNavController().navigateSafe(EventDetailsDirection(it.id)) }, null, { viewModel.loadMore() })
    /**
     * Holds the filter presets, and tapping one applies its preset through the view model.
     */
    private val eventsAdapter = FilterPresetAdapter { viewModel.applyFilterPreset(it.preset) }

    //region Lifecycle
    override fun onPause() {
        super.onPause()
        // Resets the status bar colour that onViewCreated and onResume set to colorSurface, so the
        // next screen does not inherit it.
        val color = requireContext().getColor(R.color.bg_700)
        requireActivity().window.statusBarColor = color
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume because onPause replaces the colour whenever this screen is paused.
        requireActivity().window.statusBarColor = g_2.n(R.attr.colorSurface, binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logged on every view creation, so a recreated view logs the event again.
        viewModel.tracker.tracker.track(AnalyticsEvent("event_overview_view"))
        // The root takes the status bar height as top padding so content starts below that bar.
        // The listener returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        // The list takes the navigation bar height as bottom padding so its last items are not
        // covered by that bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.list) { list, insets ->
            list.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        val backgroundColor = g_2.n(R.attr.colorSurface, binding.root)
        requireActivity().window.statusBarColor = backgroundColor

        binding.swipeRefresh.run {
            setColorSchemeColors(g_2.n(R.attr.colorPrimary, this))
            setOnRefreshListener { viewModel.refresh() }
        }

        with(binding.eventsList) {
            // Adds spacing between the preset items using the size_4dp dimension.
            addItemDecoration(SpacingItemDecoration(R.dimen.size_4dp, 3))
            adapter = eventsAdapter
        }

        binding.list.adapter = adapter

        viewModel.events.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Keeps the swipe spinner in step with the view model's isRefreshing value.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.filterPresets.observe(viewLifecycleOwner) { eventsAdapter.submitList(it) }
    }
    //endregion
}
