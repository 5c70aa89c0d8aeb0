package app.editprofile.ui

import androidx.navigation.fragment.findNavController
import kotlin.Function0 as Provider
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

// Supplies the fragment's activity view model store, extras or factory, or a navigation entry, selected by kind.
class FragmentStoreLambda(
    @JvmField val fragment: SettingsEditProfileFragment,
    @JvmField val kind: Int,
) : Lambda<Any>(0), Provider<Any> {
    /**
     * Kinds 0 to 2 are scoped to the host activity, so the view model outlives this fragment.
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun invoke() =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.findNavController().getBackStackEntry(nu.veldezo.event_core.R.id.editProfileFragment)
        }
}
