/*
 * Shows the event filter as a bottom sheet that opens fully expanded and lists sport and date
 * rows. Button taps and row toggles go to EventFilterViewModel, which publishes new state through
 * LiveData. Observers tied to the view lifecycle push that state into a single FilterAdapter. The
 * adapter needs the injected configBridge, so it is built in onViewCreated and rebuilt for each
 * new view.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.filter.adapter.FilterAdapter
import javax.inject.Inject
import navigation.fragmentValue
import nu.veldezo.event_core.databinding.FragmentEventFilterBottomSheetBinding
import event.state.EventState
import app.util5.viewBinding

@AndroidEntryPoint
class EventFilterBottomSheetFragment :
    Hilt_EventFilterBottomSheetFragment() {

    private val binding by viewBinding(FragmentEventFilterBottomSheetBinding::bind) {}
    internal val viewModel by viewModels<EventFilterViewModel>()
    private val navArgs by fragmentValue()

    @Inject
    lateinit var configBridge: ConfigBridge
    lateinit var adapter: FilterAdapter

    //region Lifecycle
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, hiding the sheet after it has been expanded skips the
            // collapsed state.
            behavior.skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps layout change animations inside the container from also animating its parent
        // views.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.progress.indeterminateTintList = ColorStateList.valueOf(EventState.getDefaultColor())

        binding.clearButton.setOnClickListener {
            viewModel.clearInputs()
        }

        binding.applyButton.setOnClickListener {
            viewModel.apply()
        }

        // The callback gets the tapped sport's index, and the view model toggles that sport.
        adapter = FilterAdapter(childFragmentManager, configBridge.sports) { index ->
            viewModel.toggleSport(index)
        }

        binding.filterList.adapter = adapter

        viewModel.sportsLiveData.observe(viewLifecycleOwner) { sports ->
            adapter.states = sports
        }

        viewModel.dateLiveData.observe(viewLifecycleOwner) { dateFilter ->
            adapter.submitList(
                dateFilter.options.map {
                    // Each date option becomes a row that is marked selected only when it equals
                    // dateFilter.selected. For options A, B and C with B selected, the flags are
                    // false, true, false.
                    SportFilterState(
                        it.urlValue,
                        it.name,
                        dateFilter.selected == it
                    )
                }
            )
        }

        viewModel.countryLiveData.observe(viewLifecycleOwner) {
            // A country change only redraws the adapter item at position 1, and the emitted value
            // is not used here.
            adapter.notifyItemChanged(1)
        }
    }
    //endregion
}
