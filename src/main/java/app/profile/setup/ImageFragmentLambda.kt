package app.profile.setup

import androidx.datastore.preferences.protobuf.y0_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ImageFragmentLambda(
    private val fragment: ProfileSetupImageFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> y0_2.q(fragment).getBackStackEntry(R.id.profile_setup_nav_graph)
            else -> fragment
        }
}
