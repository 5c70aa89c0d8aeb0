package app.profile.setup

import androidx.datastore.preferences.protobuf.y0_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

class NotificationsFragmentLambda(
    private val fragment: ProfileSetupNotificationsFragment,
    private val kind: Int,
) : () -> Any {
    /**
     * Kind 0 yields the back-stack entry of the profile setup nav graph; any other kind yields the
     * fragment itself.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> y0_2.q(fragment).getBackStackEntry(R.id.profile_setup_nav_graph)
            // Whether the app may notify at all, which picks the page's button label
            2 -> androidx.core.app.NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()
            else -> fragment
        }
}
