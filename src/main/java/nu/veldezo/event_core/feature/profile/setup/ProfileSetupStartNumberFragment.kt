/*
 * Collects an optional start number during profile setup and hands it to the setup view model
 * shared across profile_setup_graph. Typing is forwarded to a fragment-scoped
 * StartNumberViewModel, whose LiveData streams drive the error, loading, valid and message views.
 * Both the skip and submit buttons write a start number into the shared model before opening the
 * share profile step, so that step is always reached after a write. The text animation is loaded
 * once per view creation and replayed whenever a message arrives.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.util5.observeValue
import app.util5.viewBinding
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupViewModel
import startnumber.StartNumberViewModel
import app.util5.afterTextChanged
import theme.AppColors

/**
 * Profile setup step where the participant may enter a start number or skip it.
 */
@AndroidEntryPoint
class ProfileSetupStartNumberFragment : Hilt_ProfileSetupStartNumberFragment() {
    internal val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    private val sharedViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profile_setup_graph)
    private val startNumberViewModel by viewModels<StartNumberViewModel>()

    private val navController by lazy { findNavController() }

    /**
     * Null until onViewCreated loads it; the message observer skips animating while it is null.
     */
    internal var animation: Animation? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        // Pads the start number layout by the keyboard height so the field stays above it. With an
        // 800 px keyboard the bottom padding becomes 800, and it returns to 0 once the keyboard
        // closes.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutStartNumber) { layout, insets ->
            layout.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }

        this.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.text_anim)

        /**
         * Start number watcher
         */
        binding.startNumberEditField.startNumber.afterTextChanged {
            // Each edit sends the cleaned text for checking. The outcome comes back through the
            // observers below, not as a return value.
            startNumberViewModel.onStartNumberInput(it.clean())
        }

        binding.skipTransition.setOnClickListener {
            // Skipping still calls updateStartNumber, which replaces any number stored earlier in
            // this setup, then opens the same step as submit.
            sharedViewModel.updateStartNumber(Race.create(""))

            navController.navigate(
                ProfileSetupStartNumberFragmentDirections.actionProfileSetupStartNumberToProfileSetupShareProfile()
            )
        }

        binding.submit.setTextColor(AppColors.buttonTextColor())
        binding.submit.setOnClickListener {
            // Clears focus from the field and calls dismissKeyboard on the root before storing.
            // The stored value is the field's own cleaned text, not
            // startNumberViewModel.startNumber.
            binding.startNumberEditField.startNumber.clearFocus()

            binding.root.dismissKeyboard()

            // Update internal state of startNumber
            sharedViewModel.updateStartNumber(Race.create(binding.startNumberEditField.startNumber.clean()))

            navController.navigate(
                ProfileSetupStartNumberFragmentDirections.actionProfileSetupStartNumberToProfileSetupShareProfile()
            )
        }

        /**
         * Start number error
         */
        startNumberViewModel.startNumberError.observeValue(viewLifecycleOwner) {
            binding.startNumberErrorIcon.isVisible = it
        }

        /**
         * Start number
         */
        startNumberViewModel.startNumber.observe(viewLifecycleOwner) { startNumber ->
            binding.startNumberMessage.isInvisible = startNumber.isNotEmpty()
            // Any non-empty number hides the message while keeping its space, and clearAnimation
            // stops a message animation that is still running.
            binding.startNumberMessage.clearAnimation()
        }

        /**
         * Start number message
         */
        startNumberViewModel.message.observe(viewLifecycleOwner) { message ->
            with(binding.startNumberMessage) {
                // A null message hides the view; each new message restarts the animation.
                text = message
                isVisible = message != null
                // The outer qualifier is needed because inside with(...) a bare animation would
                // resolve to the view's own animation property.
                this@ProfileSetupStartNumberFragment.animation?.let { this.startAnimation(it) }
            }
        }

        /**
         * Start number is loading
         */
        startNumberViewModel.isLoading.observe(viewLifecycleOwner) {
            // Shows the progress view while the number is being checked.
            binding.startNumberLoading.isVisible = it
        }

        /**
         * Start number is available
         */
        startNumberViewModel.isAvailable.observe(viewLifecycleOwner) {
            // Shows the valid icon when the number is reported available.
            binding.startNumberValidIcon.isVisible = it
        }
    }

    companion object
}
