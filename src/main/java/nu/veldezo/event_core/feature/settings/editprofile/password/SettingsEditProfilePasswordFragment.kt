/*
 * Runs the password change screen, using a view model that is shared through the navigation graph.
 * Each keystroke in the two password fields is copied into that view model, and the two buttons
 * ask it for a one-time code or for the update. The view model then drives this screen back
 * through observers: it enables the buttons, swaps the progress bar and the form, shows the
 * old-password error, moves to the code screen or goes back once the change succeeds.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import editprofile.EditProfileViewModel
import app.util5.afterTextChanged
import androidx.navigation.fragment.navArgs
import nu.veldezo.event_core.R
import app.event.binding.FragmentSettingsEditProfilePasswordBinding
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding

class SettingsEditProfilePasswordFragment : Hilt_SettingsEditProfilePasswordFragment() {

    private val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)
    /**
     * The view model is scoped to the settings_edit_profile_graph back-stack entry, so one
     * instance lives as long as that graph. Other destinations in the graph that ask for it the
     * same way share it, along with the typed values.
     */
    private val viewModel: EditProfileViewModel by hiltNavGraphViewModels(R.id.settings_edit_profile_graph)
    private val args by navArgs<SettingsEditProfilePasswordFragmentArgs>()
    /** Closes this screen once the change is saved (the profile observer hides it). */
    internal val navArgs by delegates.fragmentLazy(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pad the content for the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.layout.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        binding.actionButton.setOnClickListener {
            // The button only asks for the code; the screen change comes later, from the
            // requestOtp observer below.
            viewModel.requestCreatePasswordOtp()
        }

        binding.oldPassword.run {
            setIconTint(EventState.eventColor)
            // Typing only flows from the field into the view model; the typed values are never
            // written back into these fields.
            editText.afterTextChanged { viewModel.oldPassword.value = it }
        }

        binding.newPassword.run {
            setIconTint(EventState.eventColor)
            editText.afterTextChanged { viewModel.newPassword.value = it }
        }

        binding.saveButton.setOnClickListener {
            viewModel.requestUpdatePassword()
        }

        binding.progress.indeterminateTintList = EventState.eventColorStateList

        // The view model decides whether each button is enabled, based on the values pushed in
        // above.
        viewModel.isActionButtonEnabled.observe(viewLifecycleOwner) {
            binding.actionButton.isEnabled = it
        }

        viewModel.isSaveButtonEnabled.observe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }

        // The progress bar and the form swap places, so exactly one of them is visible at a time.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.isVisible = it
            binding.listLayout.isVisible = !it
        }

        // A refused old password shows at its field; a saved password closes this screen.
        viewModel.oldPasswordError.observe(viewLifecycleOwner) { binding.oldPassword.setError(it) }
        viewModel.success.observeEvent(viewLifecycleOwner) { findNavController().navigateUp() }

        // The emitted value goes straight to navigate, so the view model picks the destination.
        viewModel.requestOtp.observeEvent(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
    }

}
