/*
 * Kind 0 returns the result of calls on the fragment with a fixed number, and any other kind
 * returns the fragment itself.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberViewLookup(
    @JvmField val fragment: ProfileSetupStartNumberFragment,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 0) {
            return androidx.datastore.preferences.protobuf.y0_2.q(fragment).g(2131363068)
        }
        return fragment
    }
}
