/*
 * Shows the role choices of profile setup and turns the chosen role into the next setup step. Each
 * tap stores a ProfileRole on the fragment-scoped ProfileRoleViewModel and then redraws the
 * toggles through selectRole, so only the tapped toggle stays checked. The next button only calls
 * roleViewModel.next(). Navigation happens later, when the transition LiveData emits and its
 * observer reads whatever role is stored at that moment. Before navigating, the participant,
 * camera and organizer branches write role flags into the view model scoped to
 * profile_setup_graph, which outlives this screen while that graph stays on the back stack.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import nu.veldezo.event_core.R
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentProfileSetupRoleBinding
import app.profile.setup.ProfileRoleViewModel
import app.profile.setup.ProfileSetupTransition
import app.profile.setup.ProfileSetupViewModel4 as ProfileSetupViewModel

/**
 * Lets the user pick a profile role during profile setup.
 */
@AndroidEntryPoint
class ProfileSetupRoleFragment : Hilt_ProfileSetupRoleFragment() {
    val binding by viewBinding(FragmentProfileSetupRoleBinding::bind)

    /**
     * Scoped to the profile_setup_graph back stack entry, so every screen in that graph that
     * requests it gets this same instance. The flags set below therefore survive navigating away
     * from this screen.
     */
    private val profileViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profile_setup_graph)
    /**
     * Scoped to this fragment alone. It holds selectedRole, the hasExistingRole and transition
     * streams, and next().
     */
    private val roleViewModel by viewModels<ProfileRoleViewModel>()

    /**
     * Lazy because findNavController needs the fragment attached to its host. Its first use is
     * inside a click or observer callback, after the view exists.
     */
    private val navController by lazy { findNavController() }

    /** The role view model, under the name the shared observers use. */
    val viewModel get() = roleViewModel

    /** Whether the profile had a role before this setup. */
    val isExistingProfile: Boolean
        get() = roleViewModel.hasExistingRole.value == true

    /** Checks [toggle] alone among the role toggles. */
    fun selectToggle(toggle: RoleToggle) = selectRole(toggle)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Pads the root by the status and navigation bar heights. It returns the insets unchanged
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        // Each tap sets selectedRole before redrawing the toggles, because the transition observer
        // picks the destination from selectedRole alone.
        binding.roleRadio.roleParticipant.setOnClickListener {
            roleViewModel.selectedRole = ProfileRole.PARTICIPANT
            selectRole(binding.roleRadio.roleParticipant)
        }

        binding.roleRadio.roleOrganizer.setOnClickListener {
            roleViewModel.selectedRole = ProfileRole.ORGANIZER
            selectRole(binding.roleRadio.roleOrganizer)
        }

        binding.roleRadio.roleCamera.setOnClickListener {
            roleViewModel.selectedRole = ProfileRole.CAMERA
            selectRole(binding.roleRadio.roleCamera)
        }

        binding.roleNone.setOnClickListener {
            roleViewModel.selectedRole = ProfileRole.NONE
            selectRole(binding.roleNone)
        }

        binding.nextButton.setOnClickListener { roleViewModel.next() }

        // Check if user already has a role selected and pre-select it if found
        roleViewModel.hasExistingRole.observe(viewLifecycleOwner) { hasExistingRole ->
            if (hasExistingRole) {
                // Pre-select the user's existing role
                when (roleViewModel.selectedRole) {
                    // Only redraws the toggles; selectedRole keeps the value the view model
                    // already holds, so a later next() follows that role's route. Roles without a
                    // toggle here, such as SUPPORTER or VOLUNTEER, fall to the else branch and
                    // check nothing.
                    ProfileRole.PARTICIPANT -> selectRole(binding.roleRadio.roleParticipant)
                    ProfileRole.CAMERA -> selectRole(binding.roleRadio.roleCamera)
                    ProfileRole.NONE -> selectRole(binding.roleNone)
                    ProfileRole.ORGANIZER -> selectRole(binding.roleRadio.roleOrganizer)
                    else -> {}
                }
            }
        }

        // Bind transition from this screen, based on role selection
        // If NONE role is selected go to exit setup route
        // Otherwise go to participant or organizer setup flow
        roleViewModel.transition.observe(viewLifecycleOwner) { transition ->
            when (roleViewModel.selectedRole) {
                // Participant and camera set the two flags to opposite values and both open the
                // participant profile step, so the flags are what tells them apart afterwards.
                ProfileRole.PARTICIPANT -> {
                    profileViewModel.profileRoleParticipant = true
                    profileViewModel.profileRoleCamera = false

                    navController.navigate(
                        ProfileSetupRoleFragmentDirections.actionProfileSetupRoleToParticipantProfile()
                    )
                }

                ProfileRole.CAMERA -> {
                    profileViewModel.profileRoleCamera = true
                    profileViewModel.profileRoleParticipant = false

                    navController.navigate(
                        ProfileSetupRoleFragmentDirections.actionProfileSetupRoleToParticipantProfile()
                    )
                }

                // Organizer clears both flags and has the shared model build the organiser profile
                // before navigating. linkMyFans is true only when the emitted transition equals
                // LINK_MY_FANS; every other branch ignores the transition value.
                ProfileRole.ORGANIZER -> {
                    profileViewModel.profileRoleCamera = false
                    profileViewModel.profileRoleParticipant = false

                    // Create or update Profile model
                    profileViewModel.setOrganizerProfile()

                    navController.navigate(
                        ProfileSetupRoleFragmentDirections.actionProfileSetupRoleToOrganizerProfile(
                            linkMyFans = transition == ProfileSetupTransition.LINK_MY_FANS
                        )
                    )
                }

                ProfileRole.NONE -> {
                    navController.navigate(
                        ProfileSetupRoleFragmentDirections.actionProfileSetupRoleToExitSetup()
                    )
                }

                // Supporters and volunteers have no start number or organiser profile to set up.
                ProfileRole.SUPPORTER, ProfileRole.VOLUNTEER -> {
                    navController.navigate(
                        ProfileSetupRoleFragmentDirections.actionProfileSetupRoleToExitSetup()
                    )
                }

                // With no role chosen yet, an emitted transition does nothing and the user stays
                // on this screen.
                null -> {}
            }
        }
    }

    // Unchecks every role toggle in the group, then checks the given one
    private fun selectRole(toggle: RoleToggle) {
        // The cast requires the group's root to be a LinearLayout, and children that are not
        // RoleToggle are skipped. For example, tapping organizer unchecks participant, organizer
        // and camera, then roleNone, which sits outside the group and so is unchecked separately,
        // and finally checks organizer again.
        val roleViews = (binding.roleRadio.root as LinearLayout)
        roleViews.forEach { child ->
            if (child is RoleToggle) {
                child.setChecked(false)
            }
        }
        binding.roleNone.setChecked(false)
        toggle.setChecked(true)
    }

    companion object
}
