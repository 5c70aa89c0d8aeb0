/*
 * Shows the privacy step of the profile setup. It applies window insets to the root and the
 * buttons container, colors the next button's text and icon with the event's primary color, and
 * hands both button clicks to listeners given this fragment. Its own view model is owned by the
 * parent fragment, and finishing the step advances the view model shared across the setup
 * navigation graph.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import viewbinding.ViewBindingCallback
import app.util5.viewBinding
import insetlisteners.FragmentInsetsListener
import insets.ViewInsetsListener
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupPrivacyBinding
import app.profile.setup.PrivacyClickListener
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupSharedViewModel
import providers.FragmentValueProvider
import event.state.EventState

class ProfileSetupPrivacyFragment : Hilt_ProfileSetupPrivacyFragment() {

    val binding: FragmentProfileSetupPrivacyBinding by viewBinding(FragmentProfileSetupPrivacyBinding::bind, ViewBindingCallback(19))
    /**
     * requireParentFragment throws when this page has no parent fragment, so the page only works
     * nested inside one.
     */
    val viewModel: ProfileSetupPrivacyViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val activityViewModel: ProfileSetupSharedViewModel by hiltNavGraphViewModels(R.id.profile_setup_graph)

    /**
     * Computed once on first read and kept for this fragment instance.
     */
    val enabledSummary by lazy(FragmentValueProvider(20, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, FragmentInsetsListener(14, this))

        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonsContainer, ViewInsetsListener(23))

        binding.run {
            btnMakePublic.setOnClickListener(PrivacyClickListener(this@ProfileSetupPrivacyFragment, 0))

            btnNext.run {
                setTextColor(EventState.primaryColor())
                iconTint = ColorStateList.valueOf(EventState.primaryColor())

                setOnClickListener(PrivacyClickListener(this@ProfileSetupPrivacyFragment, 1))
            }
        }
    }

    /** The privacy step is done: the setup goes on to its next step. */
    fun showNextPage() = activityViewModel.nextStep()

    companion object
}
