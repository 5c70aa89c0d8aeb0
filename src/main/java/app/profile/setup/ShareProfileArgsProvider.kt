/*
 * Kind 0 returns the fragment's arguments bundle and throws IllegalStateException naming the
 * fragment when they are null. Any other kind returns the fragment itself, evaluated afresh on
 * each call.
 */
package app.profile.setup

import callbacks.Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment

class ShareProfileArgsProvider(val fragment: ProfileSetupShareProfileFragment, val kind: Int) : Lambda<Any?>(0), Provider {

    override fun provide(): Any {
        return when (kind) {
            0 -> {
                val arguments = fragment.arguments
                arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            else -> fragment
        }
    }
}
