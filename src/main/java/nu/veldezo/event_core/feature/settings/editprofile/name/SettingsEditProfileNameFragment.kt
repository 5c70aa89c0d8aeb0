/*
 * Edits the user's first and last name. Each text field forwards its changes to a fragment-scoped
 * EditProfileViewModel, and the save button asks it to update the name. The view model's firstName
 * and lastName LiveData write values back into the fields. Its state decides through canSendName
 * whether saving is enabled, and a success event pops the back stack. The activity-scoped
 * MainViewModel's eventFlags only re-tint the spinner.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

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
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileNameBinding
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding
import widget.textChangeListener

@AndroidEntryPoint
class SettingsEditProfileNameFragment : Hilt_SettingsEditProfileNameFragment() {

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    private val sharedViewModel by activityViewModels<MainViewModel>()

    private val viewModel by viewModels<EditProfileViewModel>()

    internal val navArgs by fragmentLazy(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {

            // Pads the root by the system bar insets so content clears the status and navigation
            // bars, then returns the insets unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                insets
            }

            imageBack.setOnClickListener {
                findNavController().popBackStack()
            }
            etFirstName.editText.textChangeListener {
                viewModel.onFirstNameChanged(it)
            }
            etLastName.editText.textChangeListener {
                viewModel.onLastNameChanged(it)
            }
            btnSaveName.setOnClickListener {
                viewModel.updateName()
            }
            spinner.indeterminateTintList = EventState.getEventColorStateList()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            // Only enablement comes from state here, and the button's label and clickability are
            // never changed.
            binding.btnSaveName.isEnabled = it.canSendName
        }

        viewModel.firstName.observe(viewLifecycleOwner) {
            // The safe call skips the write when the field has no inner EditText.
            binding.etFirstName.editText?.setText(it)
        }

        viewModel.lastName.observe(viewLifecycleOwner) {
            binding.etLastName.editText?.setText(it)
        }

        viewModel.success.observeEvent(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        sharedViewModel.eventFlags.observe(viewLifecycleOwner) {
            // Re-applies the spinner tint set at creation each time the shared eventFlags change.
            binding.spinner.indeterminateTintList = EventState.getEventColorStateList()
        }
    }
}
