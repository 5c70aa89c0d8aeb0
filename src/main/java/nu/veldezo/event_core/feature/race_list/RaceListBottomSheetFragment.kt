/*
 * Shows a bottom sheet with a race list. A RaceListAdapter built with two fragment callbacks is
 * attached to the recycler view, and uiState from the fragment-scoped view model is observed for
 * the life of the view.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.util5.FragmentExtensions
import helpers.FragmentHelpers
import mapping.FilterSourceMapper
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import register.listeners.ObserverAdapter
import app.races.ui.RaceListAdapter
import app.races.ui.RaceListFragmentCallback
import app.races.ui.RaceStatusSession

@AndroidEntryPoint
class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment() {

    private val binding: FragmentRaceListBottomSheetBinding by FragmentExtensions.viewBinding(
        this,
        FragmentRaceListBottomSheetBinding::bind,
        FilterSourceMapper(4),
    )

    val viewModel: RaceStatusSession by viewModels()

    val navController by FragmentHelpers.lazyNavController(this)

    /**
     * Created once per fragment instance, so the same adapter is reattached whenever the view is
     * recreated.
     */
    val listAdapter = RaceListAdapter(
        RaceListFragmentCallback(this, 0),
        RaceListFragmentCallback(this, 1),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = listAdapter

        // Tied to viewLifecycleOwner, so observation ends with the view.
        viewModel.uiState.observe(viewLifecycleOwner, ObserverAdapter(RaceListFragmentCallback(this, 2), 28))
    }
}
