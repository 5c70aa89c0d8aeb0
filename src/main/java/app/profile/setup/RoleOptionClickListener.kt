/*
 * One listener class serves several buttons, and each instance is fixed to an index when it is
 * created. Role choices go to roleViewModel, while the next action reads that view model's current
 * role and reports to sharedViewModel.
 */
package app.profile.setup

import android.view.View
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

/**
 * OnClickListener for the role options (index 0 to 2) and the next button (any other index) of [ProfileSetupRoleFragment].
 */
class RoleOptionClickListener(
    private val fragment: ProfileSetupRoleFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> fragment.roleViewModel.selectRole(ProfileRole.PARTICIPANT)
            1 -> fragment.roleViewModel.selectRole(ProfileRole.SUPPORTER)
            2 -> fragment.roleViewModel.selectRole(ProfileRole.VOLUNTEER)
            else -> {
                val sharedViewModel = fragment.sharedViewModel
                // The flag is false only for PARTICIPANT and true for SUPPORTER or VOLUNTEER.
                sharedViewModel.onNextClicked(fragment.roleViewModel.getRoleInput() != ProfileRole.PARTICIPANT)
            }
        }
    }
}
