/*
 * Shows the final profile setup screen, with a description and, for organizers only, a QR code,
 * then completes setup and opens the resulting profile. The isOrganizer navigation argument picks
 * the text and the QR visibility. The submit button passes the event settings from the
 * graph-scoped setup view model to the fragment's own view model. That view model's callback
 * supplies the profile uuid used for navigation, and its isLoading stream drives the button's
 * loading state.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupShareProfileBinding
import app.profile.setup.ProfileSetupShareProfileFragmentArgs
import theme.AppColors

@AndroidEntryPoint
class ProfileSetupShareProfileFragment : Hilt_ProfileSetupShareProfileFragment() {
    val binding by viewBinding(FragmentProfileSetupShareProfileBinding::bind)
    private val shareProfileViewModel by viewModels<ProfileSetupShareProfileViewModel>()
    private val navController by lazyNavController()
    private val args by navArgs<ProfileSetupShareProfileFragmentArgs>()
    /** The choices of the setup's steps (role, start number), shared through the setup's graph. */
    private val setupViewModel by hiltNavGraphViewModels<app.profile.setup.ProfileSetupViewModel4>(R.id.profile_setup_graph)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        // Organizers and participants get different short descriptions; the QR container and image
        // are shown only for organizers.
        binding.operationShortDescription.setText(
            if (args.isOrganizer) R.string.profile_setup_share_profile_short_description_organizer else R.string.profile_setup_share_profile_short_description_participant
        )
        binding.qrCodeContainer.isVisible = args.isOrganizer
        binding.qrCodeImage.isVisible = args.isOrganizer

        // The privacy settings link starts hidden; its listener opens the profile privacy screen.
        binding.openPrivacySettings.isVisible = false
        binding.openPrivacySettings.setOnClickListener {
            navController.navigate(ProfileSetupShareProfileFragmentDirections.actionProfileSetupShareProfileToProfilePrivacy())
        }

        binding.shareSubmit.setTextColor(AppColors.buttonTextColor())
        binding.shareSubmit.setOnClickListener {
            // The callback receives the uuid of the completed profile and opens its details with
            // openMyProfile set, so navigation happens only when completeProfileSetup invokes it.
            shareProfileViewModel.completeProfileSetup(setupViewModel.eventSettings()) { profileUuid ->
                navController.navigate(
                    ProfileSetupShareProfileFragmentDirections.showProfileDetails(
                        openMyProfile = true,
                        profileUuid = profileUuid
                    )
                )
            }
        }

        // Mirrors the view model's loading flag onto the submit button while setup completes.
        shareProfileViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.shareSubmit.setLoading(loading)
        }
    }
}
