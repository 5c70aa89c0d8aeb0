/*
 * Shows a race's points of interest, grouped, in a bottom sheet dialog that opens fully expanded.
 * The view model's loading flag and UI state, and the adapter's two tap listeners, are all handled
 * through JalnoRexCallback instances, told apart only by the index passed along with this
 * fragment.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import event.state.EventState
import androidx.lifecycle.Observer
import app.jalnorex.JalnoRexBinder
import app.jalnorex.JalnoRexCallback
import app.jalnorex.PoiGroupAdapter
import app.jalnorex.JalnoRexViewModel
import app.util5.viewBinding

@AndroidEntryPoint
class JalnoRexBottomSheetFragment : Hilt_JalnoRexBottomSheetFragment() {

    val binding by viewBinding(JalnoRexBinder.bindFunction)
    val viewModel by viewModels<JalnoRexViewModel>()
    // A tapped group opens or closes (callback 2); a tapped point of interest goes back to the map (3).
    val adapter = PoiGroupAdapter(JalnoRexCallback(this, 2), JalnoRexCallback(this, 3))

    /**
     * The cast assumes the base class builds a BottomSheetDialog; any other Dialog type would
     * throw ClassCastException here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.setIndicatorColor(EventState.eventColor)

        // The adapter belongs to the fragment, not the view, so each recreated view reattaches the
        // same instance.
        binding.list.adapter = adapter
        // The loading row while the race's points of interest load (callback 0), then their groups (1).
        viewModel.loadingShown.observe(viewLifecycleOwner, Observer(JalnoRexCallback(this, 0)))
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, even
        // while the fragment lives on.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(JalnoRexCallback(this, 1)))
    }
}
