/*
 * Lets the user enter a name during onboarding and save it. The field is first seeded from the
 * view model's current name value. Each later edit is pushed to onNameChanged, and continue calls
 * saveHandle. The fragment watches isLoading to disable continue, and isSaved to return to the
 * previous screen.
 */
package nu.veldezo.event_core.feature.onboarding.name

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.sport.flow.OnboardingAnonymousNameViewModel
import anonymousname.OnboardingSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOnboardingAnonymousNameBinding
import event.state.EventState as EventProperties
import app.util5.viewBinding
import navigation.lazyNavController

@AndroidEntryPoint
class OnboardingAnonymousNameFragment : Hilt_OnboardingAnonymousNameFragment() {
    val binding: FragmentOnboardingAnonymousNameBinding by viewBinding(
        FragmentOnboardingAnonymousNameBinding::bind
    ) {}

    val viewModel: OnboardingAnonymousNameViewModel by viewModels()

    private val navController by lazyNavController()

    private val stateViewModel: OnboardingSharedViewModel by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Combining system bars with the IME gives the larger bottom inset of the two. For
        // example, with a 48px navigation bar and an 800px keyboard the padding is 800, so the
        // input can scroll above the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { scrollView, insets ->
            val bottomInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            )
            scrollView.updatePadding(bottom = bottomInsets.bottom)
            insets
        }

        // The field is seeded before the text listener below is attached, so filling it does not
        // echo back through onNameChanged.
        binding.nameInput.setText(viewModel.nameField.flow.value as String)
        // A null editable is sent as an empty string, so onNameChanged always receives non-null
        // text.
        binding.nameInput.editText.doAfterTextChanged { text ->
            viewModel.onNameChanged(text?.toString().orEmpty())
        }

        binding.backButton.setOnClickListener {
            navController.popBackStack()
        }

        binding.continueButton.apply {
            setTextColor(EventProperties.getEventColor())
            setOnClickListener {
                viewModel.saveHandle()
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.continueButton.isEnabled = !isLoading
        }
        // Only true pops back. Because LiveData hands its latest value to each new observer, a
        // view recreated after a successful save also pops at once.
        viewModel.isSaved.observe(viewLifecycleOwner) { isSaved ->
            if (isSaved) {
                navController.popBackStack()
            }
        }
    }
}
