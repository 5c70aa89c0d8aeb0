/*
 * Shows a bottom sheet dialog that opens fully expanded and can still be dragged, then stops the
 * container's layout changes from animating parent views and colors the body text's links with the
 * event's secondary color.
 */
package nu.veldezo.event_core.feature.start_number_info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentStartNumberInfoBottomSheetBinding
import event.state.EventState
import app.util5.viewBinding

@AndroidEntryPoint
class StartNumberInfoBottomSheetFragment : Hilt_StartNumberInfoBottomSheetFragment() {

    private val binding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind)

    /**
     * The cast assumes the superclass creates a BottomSheetDialog; any other dialog type makes
     * this throw ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                isDraggable = true
                // Setting STATE_EXPANDED before the dialog is shown makes the sheet open at full
                // height instead of the collapsed peek state.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        // binding reads the fragment's view, so this must run in onViewCreated or later, never in
        // onCreateDialog.
        binding.txtBody.setLinkTextColor(EventState.eventSecondaryColor)
    }
}
