package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.R

/** Leaves the profile setup: the whole setup graph is taken off the back stack. */
class ProfileSetupNavigator(private val fragment: Fragment) {
    /** skipped tells a skip from a finished setup; both leave the same way. */
    fun close(skipped: Boolean = false) {
        val navController = fragment.findNavController()
        if (!navController.popBackStack(R.id.navigation_profile_setup, true)) {
            navController.navigateUp()
        }
    }
}
