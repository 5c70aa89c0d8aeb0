/*
 * Asks the user to verify the email address passed in the navigation arguments. It shows the
 * address, sends a verification email when submit is tapped, and leaves the screen once the view
 * model reports the address verified. isLoading shows the spinner and disables submit while it is
 * true, which blocks repeated taps during a send. The screen closes either through the back button
 * or through the emailVerified observer.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import app.dependency.EmailValidationArgs
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding
import event.state.EventState
import app.navigation.lazyFragmentValue

@AndroidEntryPoint
class EmailValidationFragment : Hilt_EmailValidationFragment() {

    private val binding by viewBinding(FragmentEmailValidationBinding::bind)

    private val viewModel by viewModels<EmailValidationViewModel>()
    private val args: EmailValidationFragmentArgs by lazyFragmentValue()
    /**
     * Read lazily from the fragment's arguments on first access, which here happens in
     * onViewCreated when the email text is set.
     */
    private val validationArgs: EmailValidationArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Edge to edge
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset is ignored here, unlike the sides and bottom, so only the left, right
            // and bottom edges are padded.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }

        // Colors
        binding.apply {
            icon.imageTintList = EventState.eventColorStateList

            // Display the user's email
            emailText.text = validationArgs.email

            progress.indeterminateTintList = EventState.eventColorStateList

            backButton.setOnClickListener {
                findNavController().navigateUp()
            }

            submitButton.apply {
                setTextColor(EventState.eventColor)
                setOnClickListener {
                    viewModel.sendVerificationEmail(validationArgs.email)
                }
            }
        }

        // Set observers
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.isVisible = isLoading
            // Submit is re-enabled as soon as isLoading turns false, whether or not the send
            // succeeded.
            binding.submitButton.isEnabled = !isLoading
        }

        viewModel.emailVerified.observe(viewLifecycleOwner) { verified ->
            if (verified) {
                // A false value keeps the user on this screen so they can send the email again.
                findNavController().navigateUp()
            }
        }
    }
}
