/*
 * Supplies values for the start-number fragment's lazily created view model, chosen by kind. Kind
 * 0 builds its result from the activity and a field of the lazily resolved object, and other kinds
 * return a view model provider factory.
 */
package app.profile.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberFactoryLookup(
    @JvmField val fragment: ProfileSetupStartNumberFragment,
    @JvmField val viewModelLazy: Lazy<*>,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Reading viewModelLazy.value in either branch forces the lazy to resolve.
        if (kind == 0) {
            val activity = fragment.requireActivity()
            return e5.g_2.P(activity, (viewModelLazy.value as j4.m_2).n)
        }
        // Prefer the owner's own default factory, else fall back to the fragment's
        val owner = viewModelLazy.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
