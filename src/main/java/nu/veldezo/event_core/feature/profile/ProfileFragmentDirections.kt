package nu.veldezo.event_core.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nu.veldezo.event_core.R

/** The actions of the profile tab in the navigation graph (Safe Args). */
class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionNavigationProfileToNavigationSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_settings)

        fun actionNavigationProfileToNavigationAbout(): NavDirections =
            ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_about)
    }
}
