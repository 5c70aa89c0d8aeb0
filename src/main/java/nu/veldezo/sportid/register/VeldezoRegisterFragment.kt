/*
 * Renders the Veldezo-style registration form and binds it to the activity's shared
 * RegistrationViewModel. Text fields push each edit into a setter, checkboxes write keys in
 * savedStateHandle, and the two popup menus pick from countries and genders by list index. An
 * optional accent colour tints the controls. The arguments can hide the country menu and turn the
 * legal text into clickable links. View model LiveData, observed for the view's lifetime, drive
 * the loading overlay, the chosen values and the per-field errors, while the register button only
 * calls register().
 */
package nu.veldezo.sportid.register

import analytics.AnalyticsTracker
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import app.auth.TextPair
import databinding.FragmentSportunityRegisterBinding
import app.util5.afterTextChanged as onNext
import formatting.SpanFormatter
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.R
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import app.util5.createTypefaceText as createStyledText
import androidx.lifecycle.map
import app.util5.viewBinding

/**
 * The layout passed to the constructor is inflated by Fragment, and the binding attaches to that
 * view.
 */
class VeldezoRegisterFragment : Fragment(R.layout.fragment_sportunity_register), KoinComponent {

    private val binding by viewBinding(FragmentSportunityRegisterBinding::bind)
    private val viewModel: RegistrationViewModel by activityViewModel()

    /**
     * Resolved from Koin on first use; a null themeColor skips all tinting, so the layout's own
     * colours remain.
     */
    private val accentColor: LoginCustomization by lazy { get() }

    private val analytics: AnalyticsTracker by inject()

    /**
     * A missing key reads as false, so by default the country menu shows and the legal links are
     * off.
     */
    private val hideLanguageMenu: Boolean by lazy { requireArguments().getBoolean("hide_language_menu") }
    private val showLegalLinks: Boolean by lazy { requireArguments().getBoolean("show_legal_links") }
    /**
     * Title and subtitle serve as the two legal link URLs, each falling back to a string resource
     * when null.
     */
    private val legalText: TextPair by lazy { get() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Themeing
        accentColor.themeColor?.let { accentColor ->
            val accentColorStateList = ColorStateList.valueOf(accentColor)

            binding.logoImage.imageTintList = accentColorStateList
            binding.credentialsTitleText.setTextColor(accentColor)

            binding.dateOfBirthInput.setIconTint(accentColor)
            binding.passwordInput.setIconTint(accentColor)

            binding.newsletterCheckbox.backgroundTintList = accentColorStateList
            binding.termsConditionsCheckbox.backgroundTintList = accentColorStateList
            binding.ageCheckbox.backgroundTintList = accentColorStateList

            binding.registerLegalText.setLinkTextColor(accentColor)
            binding.registerButton.setBackgroundTintList(accentColorStateList)
            binding.progressLayout.setIndeterminateTintList(accentColorStateList)
            // Every VeldezoInput in the layout gets the accent as its error background,
            // including inputs not tinted one by one above.
            binding.root.descendants.filterIsInstance<VeldezoInput>().forEach {
                it.setErrorBackgroundColor(accentColor)
            }
        }

        // Back button handler
        binding.logoImage.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Set form data
        binding.firstNameInput.setText(viewModel.firstName)
        binding.firstNameInput.editText.onNext { viewModel.setFirstName(it) }

        binding.lastNameInput.setText(viewModel.lastName)
        binding.lastNameInput.editText.onNext { viewModel.setLastName(it) }

        binding.emailInput.setText(viewModel.email)
        binding.emailInput.editText.onNext { viewModel.setEmail(it) }

        binding.passwordInput.setText(viewModel.password)
        binding.passwordInput.editText.onNext { viewModel.setPassword(it) }

        // A missing key means unchecked. Because the state is read before the listener is set,
        // restoring it writes nothing back; afterwards each toggle stores the new value.
        binding.newsletterCheckbox.isChecked = viewModel.savedStateHandle["newsletter"] ?: false
        binding.newsletterCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.savedStateHandle["newsletter"] = isChecked }

        binding.termsConditionsCheckbox.isChecked = viewModel.savedStateHandle["terms_conditions"] ?: false
        binding.termsConditionsCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.savedStateHandle["terms_conditions"] = isChecked }

        binding.ageCheckbox.isChecked = viewModel.savedStateHandle["age_permission"] ?: false
        binding.ageCheckbox.setOnCheckedChangeListener { _, isChecked -> viewModel.savedStateHandle["age_permission"] = isChecked }

        // Validation results come back through the error LiveData observed below and the
        // activity's toasts and navigation.
        binding.registerButton.setOnClickListener {
            viewModel.register()
        }

        binding.dateOfBirthInput.setOnClickListener {
            // Shown on the parent fragment manager under the dialog's own tag.
            DateOfBirthFragment().show(parentFragmentManager, DateOfBirthFragment.TAG)
        }

        // When hidden, no menu or click listener is built, and the label is set to GONE below.
        if (!hideLanguageMenu) {
            val languageMenu = PopupMenu(requireContext(), binding.languageText).apply {
                // Populate items
                viewModel.countries.forEachIndexed { idx, country ->
                    val typedValue = TypedValue()
                    // The theme's text appearance is applied to a throwaway TextView only to read
                    // back its typeface for the styled menu title.
                    requireContext().theme.resolveAttribute(R.attr.registerMenuTextAppearance, typedValue, true)
                    val textView = TextView(requireContext())
                    textView.setTextAppearance(typedValue.resourceId)
                    menu.add(0, idx, idx, createStyledText(requireContext(), country.displayCountry, textView.typeface))
                }
                // Add click handler
                setOnMenuItemClickListener { menuItem ->
                    viewModel.setCountry(viewModel.countries[menuItem.itemId])
                    true
                }
            }
            binding.languageText.setOnClickListener {
                languageMenu.show()
            }
        }
        binding.languageText.visibility = if (!hideLanguageMenu) View.VISIBLE else View.GONE

        // Always built, using the same index-as-id scheme over genders, with titles taken from
        // each gender's translatedName resource.
        val genderMenu = PopupMenu(requireContext(), binding.genderText).apply {
            // Populate items
            viewModel.genders.forEachIndexed { idx, gender ->
                val text = getString(gender.translatedName)
                val typedValue = TypedValue()
                requireContext().theme.resolveAttribute(R.attr.registerMenuTextAppearance, typedValue, true)
                val textView = TextView(requireContext())
                textView.setTextAppearance(typedValue.resourceId)
                menu.add(0, idx, idx, createStyledText(requireContext(), text, textView.typeface))
            }
            // Add click handler
            setOnMenuItemClickListener { menuItem ->
                viewModel.setGender(viewModel.genders[menuItem.itemId])
                true
            }
        }
        binding.genderText.setOnClickListener {
            genderMenu.show()
        }

        // Set in both branches; ClickableSpans receive taps only with this movement method.
        binding.registerLegalText.movementMethod = LinkMovementMethod()
        if (showLegalLinks) {
            // Each link is a label wrapped entirely in a ClickableSpan that opens its URL with
            // ACTION_VIEW. Both links are passed to SpanFormatter as format arguments for the
            // legal template.
            val firstUrl = legalText.title ?: getString(2132018151)
            val firstLink = SpannableStringBuilder()
                .append(getString(2132018303), object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(firstUrl)))
                    }
                }, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val secondUrl = legalText.subtitle ?: getString(2132018506)
            val secondLink = SpannableStringBuilder()
                .append(getString(2132018308), object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(secondUrl)))
                    }
                }, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // Format legal info text
            binding.registerLegalText.text = SpanFormatter.format(getText(2132018305), firstLink, secondLink)
        } else {
            // Without links, a plain text resource is shown and no spans are created.
            binding.registerLegalText.text = getText(2132018304)
        }

        (binding.contactText).text = getString(
            2132018306, getString(2132018465)
        )

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so they never
        // touch a binding whose view is gone.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressLayout.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The chosen date of birth, gender and country show in the form.
        viewModel.dateOfBirth.observe(viewLifecycleOwner) { binding.dateOfBirthInput.setText(it) }
        // Gender arrives as a name; an unknown name makes tryValueOf return null, and the label
        // keeps its previous text.
        viewModel.gender.observe(viewLifecycleOwner) { gender -> Gender.tryValueOf(gender)?.let { binding.genderText.setText(it.translatedName) } }
        viewModel.country.observe(viewLifecycleOwner) { binding.languageText.text = it }

        // Input validation
        viewModel.firstNameError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                it -> binding.firstNameInput.setError(R.string.error_empty_field)
                else -> binding.firstNameInput.clearError()
            }
        }

        viewModel.lastNameError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                it -> binding.lastNameInput.setError(R.string.error_empty_field)
                else -> binding.lastNameInput.clearError()
            }
        }

        // A chosen date shows the label hint; an empty one shows the example format. The
        // invalidate call forces a redraw with the new hint.
        viewModel.dateOfBirth.map { it.isNotEmpty() }.observe(viewLifecycleOwner) {
            when {
                it -> binding.dateOfBirthInput.setHint(R.string.login_secondary_dob)
                else -> binding.dateOfBirthInput.setHint(R.string.login_secondary_dob_example)
            }
            binding.dateOfBirthInput.invalidate()
        }

        // A date-of-birth error marks both the age checkbox and the date input.
        viewModel.dateOfBirthError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                it -> {
                    binding.ageCheckbox.error = getString(R.string.register_error_age)
                    binding.dateOfBirthInput.setError(R.string.error_empty_field)
                }
                else -> {
                    binding.ageCheckbox.error = null
                    binding.dateOfBirthInput.clearError()
                }
            }
        }

        viewModel.genderError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                it -> binding.genderInput.setError(R.string.error_empty_field)
                else -> binding.genderInput.clearError()
            }
        }

        viewModel.emailError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                it -> binding.emailInput.setError(getString(R.string.error_email_invalid))
                else -> binding.emailInput.clearError()
            }
        }

        viewModel.passwordError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                it -> binding.passwordInput.setError(R.string.error_password_length_invalid)
                else -> binding.passwordInput.clearError()
            }
        }

        viewModel.countryError.map { it != null }.observe(viewLifecycleOwner) {
            when {
                // The country label is a plain TextView, so its built-in error indicator is used.
                it -> binding.languageText.error = getString(R.string.error_empty_field)
                else -> binding.languageText.error = null
            }
        }

        // This observer and the dateOfBirthError observer both write the date input's error, so
        // the latest emission wins. For example, isAdult turning true clears an error set earlier
        // by dateOfBirthError.
        viewModel.isAdult.observe(viewLifecycleOwner) {
            when {
                !it -> binding.dateOfBirthInput.setError(R.string.register_error_dob)
                else -> binding.dateOfBirthInput.clearError()
            }
        }
    }

    companion object

}
