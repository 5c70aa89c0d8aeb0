/*
 * Binds the register form to the activity's RegistrationViewModel, which keeps the form's state.
 * Each text field is filled from the view model first and then sends every edit back through its
 * setter. The three checkboxes are stored in the view model's savedStateHandle under their own
 * keys. Date of birth, gender and country are picked in a dialog or popup menus. The register
 * button calls register(), and the view model's LiveData is shown back in the form: picked values,
 * the loading spinner and each field's error.
 */
package nu.veldezo.sportid.register

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.auth.RegistrationViewModel
import app.util5.afterTextChanged
import app.util5.viewBinding
import nu.veldezo.sportid.R
import nu.veldezo.sportid.databinding.FragmentMaterialRegisterBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The register form in the Material look: the same fields, checks and errors as the Veldezo one. */
class MaterialRegisterFragment : Fragment(R.layout.fragment_material_register) {

    private val binding by viewBinding(FragmentMaterialRegisterBinding::bind)
    /**
     * Koin scopes this view model to the host activity, so other fragments of that activity get
     * the same instance and the form's values outlive this fragment's view.
     */
    private val viewModel: RegistrationViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Goes through the back dispatcher, so any registered back callbacks run before the
        // default back handling.
        binding.backButtonView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Each field is filled before its listener is attached, so filling it does not send the
        // value straight back to the view model.
        binding.firstNameInput.setText(viewModel.firstName)
        binding.firstNameInput.afterTextChanged { viewModel.setFirstName(it) }
        binding.lastNameInput.setText(viewModel.lastName)
        binding.lastNameInput.afterTextChanged { viewModel.setLastName(it) }
        binding.emailInputView.setText(viewModel.email)
        binding.emailInputView.afterTextChanged { viewModel.setEmail(it) }
        binding.passwordInputView.setText(viewModel.password)
        binding.passwordInputView.afterTextChanged { viewModel.setPassword(it) }

        // A key that was never set reads as null and shows unchecked; the listener then writes
        // every change under the same key.
        binding.newsletterCheckbox.isChecked = viewModel.savedStateHandle["newsletter"] ?: false
        binding.newsletterCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.savedStateHandle["newsletter"] = isChecked }
        binding.termsConditionsCheckbox.isChecked = viewModel.savedStateHandle["terms_conditions"] ?: false
        binding.termsConditionsCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.savedStateHandle["terms_conditions"] = isChecked }
        binding.ageCheckbox.isChecked = viewModel.savedStateHandle["age_permission"] ?: false
        binding.ageCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.savedStateHandle["age_permission"] = isChecked }

        binding.dateOfBirthText.setOnClickListener { DateOfBirthFragment().show(parentFragmentManager, DateOfBirthFragment.TAG) }
        binding.genderText.setOnClickListener {
            PopupMenu(requireContext(), binding.genderText).apply {
                // Each menu item's id is its index in genders, so the list must not change between
                // building the menu and the click.
                viewModel.genders.forEachIndexed { idx, gender -> menu.add(0, idx, idx, gender.translatedName) }
                // The item id is used as an index back into genders; returning true marks the
                // click as handled.
                setOnMenuItemClickListener { viewModel.setGender(viewModel.genders[it.itemId]); true }
            }.show()
        }
        binding.languageText.setOnClickListener {
            PopupMenu(requireContext(), binding.languageText).apply {
                viewModel.countries.forEachIndexed { idx, country -> menu.add(0, idx, idx, country.displayCountry) }
                setOnMenuItemClickListener { viewModel.setCountry(viewModel.countries[it.itemId]); true }
            }.show()
        }
        binding.registerButton.setOnClickListener { viewModel.register() }

        // An empty date shows the date of birth hint instead.
        viewModel.dateOfBirth.observe(viewLifecycleOwner) { binding.dateOfBirthText.text = it.ifEmpty { getString(R.string.login_secondary_dob) } }
        // A null gender shows the hint text.
        viewModel.gender.observe(viewLifecycleOwner) { binding.genderText.text = it ?: getString(R.string.register_gender) }
        viewModel.country.observe(viewLifecycleOwner) { binding.languageText.text = it }
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progressBarView.visibility = if (it) View.VISIBLE else View.GONE }
        // Each error is a string resource id or null, and null clears the field's error;
        // viewLifecycleOwner stops these updates when the view is destroyed.
        viewModel.firstNameError.observe(viewLifecycleOwner) { binding.firstNameInput.error = it?.let(::getString) }
        viewModel.lastNameError.observe(viewLifecycleOwner) { binding.lastNameInput.error = it?.let(::getString) }
        viewModel.emailError.observe(viewLifecycleOwner) { binding.emailInputView.error = it?.let(::getString) }
        viewModel.passwordError.observe(viewLifecycleOwner) { binding.passwordInputView.error = it?.let(::getString) }
        viewModel.dateOfBirthError.observe(viewLifecycleOwner) { binding.dateOfBirthText.error = it?.let(::getString) }
    }
}
