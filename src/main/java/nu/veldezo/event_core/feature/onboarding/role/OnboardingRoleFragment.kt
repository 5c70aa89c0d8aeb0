package nu.veldezo.event_core.feature.onboarding.role

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.onboarding.OnboardingRoleViewModel
import app.onboarding.RoleClickListener
import app.util5.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.databinding.FragmentOnboardingRoleBinding

/**
 * The onboarding step where the user says how they take part (participant, supporter or
 * volunteer); continue is possible once a role is picked.
 */
@AndroidEntryPoint
class OnboardingRoleFragment : Hilt_OnboardingRoleFragment() {

    val binding: FragmentOnboardingRoleBinding by viewBinding(FragmentOnboardingRoleBinding::bind)

    val viewModel: OnboardingRoleViewModel by viewModels()

    /** The navigation the step continues with (the onboarding's sheets and screens). */
    val bottomSheet = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.roleParticipant.setOnClickListener(RoleClickListener(this, 0))
        binding.roleSupporter.setOnClickListener(RoleClickListener(this, 1))
        binding.roleVolunteer.setOnClickListener(RoleClickListener(this, 2))
        binding.roleContinueButton.setOnClickListener(RoleClickListener(this, 3))

        // The chosen role is the one toggle shown checked; continue waits for a choice.
        viewModel.role.observe(viewLifecycleOwner) { role ->
            binding.roleParticipant.isChecked = role == ProfileRole.PARTICIPANT
            binding.roleSupporter.isChecked = role == ProfileRole.SUPPORTER
            binding.roleVolunteer.isChecked = role == ProfileRole.VOLUNTEER
            binding.roleContinueButton.isEnabled = role != null
        }
    }
}
