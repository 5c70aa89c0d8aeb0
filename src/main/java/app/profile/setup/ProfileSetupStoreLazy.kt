package app.profile.setup

import androidx.datastore.preferences.protobuf.y0_2
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.R
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment

/**
 * Supplies, by [index], the activity's view model store, creation extras or factory, or the profile setup graph's back stack entry.
 */
class ProfileSetupStoreLazy(
    private val fragment: ProfileSetupFragment,
    private val index: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Indices 0 to 2 call requireActivity, which throws IllegalStateException when detached. Any
     * other index returns the graph entry.
     */
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> y0_2.q(fragment).getBackStackEntry(R.id.profile_setup)
    }
}
