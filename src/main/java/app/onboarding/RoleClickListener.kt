/*
 * Handles clicks on the onboarding role screen, with the action code fixed per view. Codes 0 to 2
 * record a role in the view model, and any other code acts as continue.
 */
package app.onboarding

import android.view.View
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleFragment
import navigation.NavigationUtils
import utils.isRetryGps

class RoleClickListener(
    private val fragment: OnboardingRoleFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.viewModel.selectRole(ProfileRole.PARTICIPANT)
            1 -> fragment.viewModel.selectRole(ProfileRole.SUPPORTER)
            2 -> fragment.viewModel.selectRole(ProfileRole.VOLUNTEER)
            else -> {
                // The !! throws if continue is clicked before any role was chosen, because the
                // role flow starts as null.
                val role = fragment.viewModel.role.value!!
                // When isRetryGps returns true, the gps_dialog ID is used whatever role is
                // selected.
                if (isRetryGps()) {
                    fragment.bottomSheet.value.o()
                    N1.r(R.id.gps_dialog, fragment.bottomSheet.value)
                } else {
                    // PARTICIPANT goes to record_id_dialog; every other role navigates to the
                    // anonymous-name step.
                    when (role) {
                        ProfileRole.PARTICIPANT -> {
                            N1.r(R.id.record_id_dialog, fragment.bottomSheet.value)
                        }

                        else -> {
                            // Continue with selected role
                            NavigationUtils.navigate(
                                fragment.bottomSheet.value,
                                OnboardingRoleFragmentDirections.actionOnboardingRoleToAnonymousName()
                            )
                        }

                    }
                }
            }
        }
    }
}
