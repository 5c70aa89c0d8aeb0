/*
 * Shows a bottom sheet, opened fully expanded, that offers to create a profile. Its button and
 * link text take the event's colours. Tapping the button calls createProfile on the activity-wide
 * MainViewModel, and the button stays disabled while that view model's createProfileState reports
 * loading.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import event.state.EventState

import app.util5.viewBinding

import app.main.MainViewModel

import navigation.lazyNavController as navController

import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding

@AndroidEntryPoint
class SelfieCreateProfileBottomSheetFragment : Hilt_SelfieCreateProfileBottomSheetFragment() {

    private val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)
    /**
     * Scoped to the activity, so it outlives this sheet and is shared with that activity's other
     * screens.
     */
    private val sharedViewModel by activityViewModels<MainViewModel>()
    internal val navController by navController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            // skipCollapsed alone does not open the sheet expanded; this state does, and
            // skipCollapsed stops a drag down at hidden rather than collapsed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Content size changes animate this layout only, not its parent views.
        binding.content.layoutTransition.setAnimateParentHierarchy(false)

        binding.run {
            text.setLinkTextColor(EventState.getEventSecondaryColor())
            actionButton.setTextColor(EventState.getEventColor())
            actionButton.setOnClickListener {
                sharedViewModel.createProfile()
            }
        }

        sharedViewModel.createProfileState.observe(viewLifecycleOwner) { buttonState ->
            binding.actionButton.isEnabled = !buttonState.isLoading
        }
    }
}
