package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** Where the role step leads: the participant's start number, the organiser's profile, or out of the setup. */
object ProfileSetupRoleFragmentDirections {
    fun actionProfileSetupRoleToParticipantProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSetupRole_to_participantProfile)

    fun actionProfileSetupRoleToOrganizerProfile(linkMyFans: Boolean): NavDirections =
        SetupDirections(R.id.action_profileSetupRole_to_organizerProfile, Bundle().apply {
            putBoolean("isOrganizer", true)
            putBoolean("linkMyFans", linkMyFans)
        })

    fun actionProfileSetupRoleToExitSetup(): NavDirections = ActionOnlyNavDirections(R.id.action_profileSetupRole_to_exitSetup)
}

/** The start number step leads to sharing the profile. */
object ProfileSetupStartNumberFragmentDirections {
    fun actionProfileSetupStartNumberToProfileSetupShareProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSetupStartNumber_to_profileSetupShareProfile)
}

/** From sharing the profile: its privacy settings, or the finished profile. */
object ProfileSetupShareProfileFragmentDirections {
    fun actionProfileSetupShareProfileToProfilePrivacy(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileSetupShareProfile_to_profilePrivacy)

    fun showProfileDetails(openMyProfile: Boolean, profileUuid: String?): NavDirections =
        SetupDirections(R.id.show_profile_details, Bundle().apply {
            putBoolean("openMyProfile", openMyProfile)
            putString("profileUuid", profileUuid)
        })
}

/** An action of the setup graph with its arguments. */
data class SetupDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections
