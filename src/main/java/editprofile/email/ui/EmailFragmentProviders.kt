/*
 * Lazily supplies, per mode, the pieces that an activity-scoped view model or a navigation lookup
 * needs.
 */
package editprofile.email.ui

import androidx.datastore.preferences.protobuf.y0_2
import kotlin.Function0 as Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

class EmailFragmentProviders(
    val fragment: SettingsEditProfileEmailFragment,
    val mode: Int,
) : Lambda<Any?>(0), Provider<Any?> {

    // Supplies the activity-scoped view model parts or the navigation entry, chosen by mode
    override fun invoke(): Any? {
        return when (mode) {
            // Modes 0 to 2 read from the host activity, so the view model they build is shared
            // across its fragments; requireActivity throws when the fragment is detached.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> y0_2.q(fragment).g(R.id.currentProfileFragment)
        }
    }
}
