/*
 * An onboarding screen that only lays itself out around the system bars and wires its single
 * button to a ViewClickListener built with this fragment. viewModel and navController are
 * internal, so code in this module outside the class can reach them.
 */
package nu.veldezo.event_core.feature.onboarding.create_profile

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOnboardingCreateProfileBinding
import app.util5.viewBinding
import app.dispatch2.ViewClickListener
import navigation.lazyNavController

@AndroidEntryPoint
class OnboardingCreateProfileFragment : Hilt_OnboardingCreateProfileFragment() {
    private val binding: FragmentOnboardingCreateProfileBinding by viewBinding(
        FragmentOnboardingCreateProfileBinding::bind
    ) {}

    internal val viewModel: OnboardingCreateProfileViewModel by viewModels()

    internal val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both top and bottom insets go to the scroll view, so content starts below the status bar
        // and can scroll clear of the navigation bar. The insets are returned for other views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { scrollView, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            scrollView.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        // Creates the profile, then goes on to the onboarding's second part.
        binding.createProfileButton.setOnClickListener(ViewClickListener(2, this))
    }
}
