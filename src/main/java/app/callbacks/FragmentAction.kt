package app.callbacks

import androidx.navigation.ActionOnlyNavDirections
import navigation.NavigationUtils
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.onboarding.create_profile.OnboardingCreateProfileFragment

/**
 * A fragment's follow-up step, run once the work it waited for is done. kind picks the step and
 * the type target must have.
 */
class FragmentAction(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The profile is created: the onboarding goes on to its second part.
            1 -> {
                val fragment = target as OnboardingCreateProfileFragment
                NavigationUtils.navigateSafely(
                    fragment.navController,
                    ActionOnlyNavDirections(R.id.action_onboarding_part_two),
                )
            }
            else -> throw IllegalArgumentException("unknown fragment action $kind")
        }
    }
}
