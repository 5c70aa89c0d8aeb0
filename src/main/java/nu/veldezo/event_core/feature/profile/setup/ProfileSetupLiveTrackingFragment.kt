/*
 * Shows the live tracking step of the profile setup. It applies window insets to the root and,
 * through a separate listener, to the notifications container, and wires the continue button. The
 * view model is shared across the profile setup navigation graph, and the button's work is done by
 * a listener given this fragment.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import viewbinding.ViewBindingCallback
import clicklisteners.FragmentClickListener
import app.util5.viewBinding
import insetlisteners.FragmentInsetsListener
import insets.ViewInsetsListener
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupLiveTrackingBinding
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupSharedViewModel
import providers.FragmentValueProvider

class ProfileSetupLiveTrackingFragment : Hilt_ProfileSetupLiveTrackingFragment() {

    val binding: FragmentProfileSetupLiveTrackingBinding by viewBinding(FragmentProfileSetupLiveTrackingBinding::bind, ViewBindingCallback(19))
    val viewModel: ProfileSetupSharedViewModel by hiltNavGraphViewModels(R.id.profile_setup_graph)

    /** Whether this page is shown on its own (to change the setting) rather than inside the setup pager. */
    internal val editMode: Boolean get() = parentFragment !is ProfileSetupFragment
    /**
     * Computed on first read and then kept for the life of this fragment instance.
     */
    val enabledSummary by lazy(FragmentValueProvider(18, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, FragmentInsetsListener(12, this))

        ViewCompat.setOnApplyWindowInsetsListener(binding.frameNotificationsContainer, ViewInsetsListener(22))

        binding.btnContinue.setOnClickListener(FragmentClickListener(21, this))
    }

    companion object
}
