/*
 * Kind 0 looks up the back stack entry for a fixed destination id through y0_2.q(fragment). Any
 * other kind returns the fragment itself.
 */
package app.profile.setup

import androidx.datastore.preferences.protobuf.y0_2
import callbacks.Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment

class ProfileSetupGpsProvider(val fragment: ProfileSetupGpsFragment, val kind: Int) : Lambda<Any?>(0), Provider {

    override fun provide(): Any? {
        return when (kind) {
            0 -> y0_2.q(fragment).getBackStackEntry(2131363068)
            else -> fragment
        }
    }
}
