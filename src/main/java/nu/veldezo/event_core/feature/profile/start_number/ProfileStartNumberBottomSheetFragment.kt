/*
 * Shows a bottom sheet for entering a start number and sends each typed value to
 * StartNumberViewModel, which decides validity, loading and whether the connect button is enabled.
 * The fragment only renders that state: it toggles spinner and content, shakes the field on
 * invalid input, and writes the model's start number back into the field. Pressing the profile
 * button calls connect(). The sheet closes by popping itself off the back stack, either when the
 * model reports a connection or when the activity's MainViewModel reports a profile update.
 */
package nu.veldezo.event_core.feature.profile.start_number

import client.plugin.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.util5.observeChanges
import app.util5.viewBinding
import app.main.MainViewModel
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import navigation.lazyNavController
import startnumber.ProfileStartNumberBottomSheetFragmentArgs
import startnumber.StartNumberViewModel
import theme.eventColor
import theme.eventColorStateList
import analytics.AnalyticsParams as EventProperties
import app.util5.onTextChanged

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment : Hilt_ProfileStartNumberBottomSheetFragment() {

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind) { }
    val viewModel: StartNumberViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navController by lazyNavController()
    val args by navArgs<ProfileStartNumberBottomSheetFragmentArgs>()

    /**
     * Stays null until onViewCreated loads it, and the invalidStartNumber observer plays it only
     * when it is set.
     */
    internal var animation: Animation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With skipCollapsed and the expanded state, the sheet opens fully and dragging it down
        // hides it instead of stopping at a peek height.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each onViewCreated, so the view event is logged again whenever the view is
        // recreated for the same fragment.
        viewModel.analytics.tracker.track(AnalyticsEvent("connect_start_number_view", EventProperties()))

        // Keep layout changes from animating the parent hierarchy
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.content.layoutTransition.setAnimateParentHierarchy(false)
        (binding.layoutStartNumber.container as FrameLayout).layoutTransition.setAnimateParentHierarchy(false)

        // Played on the start number field each time invalidStartNumber emits.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.progress.indeterminateTintList = eventColorStateList()

        (binding.layoutStartNumber.editStartNumber as AppCompatEditText).onTextChanged {
            viewModel.setStartNumber(it)
        }

        binding.buttonClose.setOnClickListener {

            // The safe call skips dismissing when the fragment has no dialog.
            dialog?.dismiss()
        }

        val buttonProfile: EventButton = binding.buttonProfile
        buttonProfile.setTextColor(eventColor())
        buttonProfile.setOnClickListener {

            viewModel.connect()
        }

        // Starts with the content visible and the spinner hidden until isLoading reports
        // otherwise.
        binding.progress.isVisible = false
        binding.content.isVisible = true

        // Activity-scoped, so a profile update from anywhere in the activity also closes this
        // sheet. Closed through the back stack at once: a plain dismiss lands later and pops the race
        // finish dialog the activity opens on the same update.
        mainViewModel.profileUpdated.observe(viewLifecycleOwner) {

            // inclusive = true removes the sheet's own destination, not just the entries above it.
            navController.popBackStack(R.id.profile_start_number_bottom_sheet, true)
        }

        // The loading flag and its inverse keep exactly one of spinner or content on screen.
        viewModel.isLoading.observeChanges(viewLifecycleOwner) { loading ->
            binding.progress.isVisible = loading
            binding.content.isVisible = !loading
        }

        // Replays the shake on each emission, even when the same invalid input is reported twice.
        viewModel.invalidStartNumber.observe(viewLifecycleOwner) {
            animation?.let {
                (binding.layoutStartNumber.editStartNumber as AppCompatEditText).startAnimation(it)
            }
        }

        viewModel.canConnect.observe(viewLifecycleOwner) { enabled ->
            binding.buttonProfile.isEnabled = enabled
        }

        viewModel.startNumber.observe(viewLifecycleOwner) { startNumber ->
            (binding.layoutStartNumber.editStartNumber as AppCompatEditText).setText(startNumber)
        }

        // A finished connection closes the sheet the same way a profile update does.
        viewModel.connected.observe(viewLifecycleOwner) {

            navController.popBackStack(R.id.profile_start_number_bottom_sheet, true)
        }
    }
}
