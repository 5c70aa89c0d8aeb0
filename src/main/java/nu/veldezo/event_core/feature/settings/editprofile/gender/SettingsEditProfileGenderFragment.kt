/*
 * Lets the user pick a gender and save it. The three buttons pass fixed Gender constants to a
 * fragment-scoped EditProfileViewModel, and the save button asks it to update the gender. The
 * checked background in rgGenders comes from two sources. state clears every child and marks the
 * one at type.order, while gender marks the child at the gender's index in genders without
 * clearing the rest. isLoading blocks input, a success event pops the back stack, and the
 * activity-scoped MainViewModel's eventFlags re-tint the save icon.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import delegates.fragmentLazy
import editprofile.EditProfileViewModel
import app.main.MainViewModel
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileGenderBinding
import nu.veldezo.shared.data.model.Gender
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding

@AndroidEntryPoint
class SettingsEditProfileGenderFragment() : Hilt_SettingsEditProfileGenderFragment() {

    val binding by viewBinding(FragmentSettingsEditProfileGenderBinding::bind)

    private val viewModel by viewModels<EditProfileViewModel>()

    private val sharedViewModel by activityViewModels<MainViewModel>()

    internal val navArgs by fragmentLazy(this)

    // Selectable genders: every value except the last one
    private val genders = Gender.values().dropLast(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {

            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                insets
            }

            imageBack.setOnClickListener {
                findNavController().popBackStack()
            }
            // The buttons send constants directly, so the genders list is used only to map a saved
            // gender back to a child index.
            btnMale.setOnClickListener {
                viewModel.onGenderChanged(Gender.MALE)
            }
            btnFemale.setOnClickListener { viewModel.onGenderChanged(Gender.FEMALE) }
            btnOther.setOnClickListener { viewModel.onGenderChanged(Gender.OTHER) }
            spinner.indeterminateTintList = EventState.getEventColorStateList()
            btnSaveGender.iconTint = EventState.getEventColorStateList()
            btnSaveGender.setOnClickListener {
                viewModel.updateGender()
            }
        }

        // it.type.order is used directly as a child index of rgGenders. The other children lose
        // the checked background, so only the chosen gender shows it.
        viewModel.state.observe(viewLifecycleOwner) {
            binding.rgGenders.children.forEach { child -> child.background = null }
            // getChildAt returns null when order is out of range, and the safe call then leaves
            // every child unmarked.
            binding.rgGenders.getChildAt(it.type.order)?.setBackgroundResource(R.drawable.bg_radio_button_checked)
        }

        viewModel.gender.observe(viewLifecycleOwner) {
            // If the user's current gender is null, don't select radio button for any gender
            if (it != null) {
                // This relies on genders listing values in the same order as rgGenders' children.
                // The dropped last value gives -1, so nothing is marked.
                val selectedIndex = genders.indexOf(it)
                if (selectedIndex >= 0) {
                    (binding.rgGenders[selectedIndex]).setBackgroundResource(R.drawable.bg_radio_button_checked)
                }
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            with(binding) {
                // Both flip back when isLoading turns false. While loading, the save button stays
                // enabled and only ignores clicks.
                rgGenders.isEnabled = !it
                btnSaveGender.isClickable = !it
            }
        }

        viewModel.success.observeEvent(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        sharedViewModel.eventFlags.observe(viewLifecycleOwner) {
            // Only the save icon is re-tinted here, so the spinner keeps the tint it got when the
            // view was created.
            binding.btnSaveGender.iconTint = EventState.getEventColorStateList()
        }
    }
}
