/*
 * Supplies, by kind, what a view model lookup scoped to the hosting activity needs: 0 gives the
 * store, 1 the default creation extras and 2 the default factory. Any other kind goes through y0_2
 * with the navigation ID.
 */
package settings.editprofile.gender

import androidx.datastore.preferences.protobuf.y0_2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

class FragmentViewModelSupplier(val fragment: SettingsEditProfileGenderFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> y0_2.q(fragment).g(R.id.navigation)
        }
    }
}
