package app.profile.setup

import androidx.datastore.preferences.protobuf.y0_2
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

/**
 * Supplies the back stack entry of the profile setup graph (index 0) or the fragment itself (any other index).
 */
class RoleFragmentLazy(
    private val fragment: ProfileSetupRoleFragment,
    private val index: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Index 0 depends on the profile_setup graph being on the back stack; every other index,
     * negative ones included, returns the fragment unchanged.
     */
    override fun invoke(): Any = when (index) {
        0 -> y0_2.q(fragment).getBackStackEntry(R.id.profile_setup)
        else -> fragment
    }
}
