/*
 * Edits the account email. The field forwards each text change to a fragment-scoped
 * EditProfileViewModel, and the save button asks it to update the email. The fragment then shows
 * what the view model reports through its state, emailForm and success LiveData. A success event
 * closes the screen by popping the back stack. The activity-scoped MainViewModel's eventFlags only
 * re-tint the spinner. Every observer is tied to viewLifecycleOwner, so none outlives the view.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import delegates.fragmentLazy
import editprofile.EditProfileViewModel
import app.main.MainViewModel
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileEmailBinding
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding
import widget.textChangeListener

@AndroidEntryPoint
class SettingsEditProfileEmailFragment : Hilt_SettingsEditProfileEmailFragment() {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    private val sharedViewModel by activityViewModels<MainViewModel>()

    private val viewModel by viewModels<EditProfileViewModel>()

    internal val navArgs by fragmentLazy(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            // Pads the root by the system bar insets so content clears the status and navigation
            // bars, then passes the insets on unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                insets
            }

            imageBack.setOnClickListener {
                findNavController().popBackStack()
            }
            etEmail.editText.textChangeListener {
                viewModel.onEmailChanged(it)
            }
            btnSaveEmail.setOnClickListener {
                viewModel.updateEmail()
            }
            // The tint is set once here and applied again whenever the shared eventFlags change.
            spinner.indeterminateTintList = EventState.getEventColorStateList()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // Enablement follows canSendEmailForm, but clickability and label follow
            // confirmationButtonEnabled, so the button can be enabled yet not clickable, with
            // empty text.
            binding.btnSaveEmail.isEnabled = it.canSendEmailForm
            if (it.confirmationButtonEnabled) {
                binding.btnSaveEmail.isClickable = true
                binding.btnSaveEmail.text = binding.root.context.getString(R.string.action_save)
            } else {
                binding.btnSaveEmail.isClickable = false
                binding.btnSaveEmail.text = ""
            }

            // type and form are layout binding variables, and the layout's expressions read them
            // when they are set.
            binding.type = it.type
        }

        viewModel.emailForm.observe(viewLifecycleOwner) {
            binding.form = it
        }

        viewModel.success.observeEvent(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        sharedViewModel.eventFlags.observe(viewLifecycleOwner) {
            binding.spinner.indeterminateTintList = EventState.getEventColorStateList()
        }
    }
}
