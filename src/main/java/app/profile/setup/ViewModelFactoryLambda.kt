/*
 * Supplies the ViewModelProvider.Factory for view model lazies of the GPS setup fragment, chosen
 * by caseIndex. Index 0 wraps a navigation back stack entry's default factory in a
 * HiltViewModelFactory tied to the host activity. Any other index uses the owner's default factory
 * when it has one, and the fragment's own default factory otherwise.
 */
package app.profile.setup

import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment

// Shared factory producer; case 0 builds a Hilt factory for a back stack entry, others fall back to the fragment's factory.
class ViewModelFactoryLambda(
    val fragment: ProfileSetupGpsFragment,
    val viewModelLazy: Lazy<*>,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val activity = fragment.requireActivity()
                // viewModelLazy must resolve to a NavBackStackEntry here, or the cast throws.
                val entry = viewModelLazy.value as NavBackStackEntry
                HiltViewModelFactory(activity, entry.defaultViewModelProviderFactory)
            }
            else -> {
                val value = viewModelLazy.value as ViewModelStoreOwner
                val owner = value as? HasDefaultViewModelProviderFactory
                if (owner != null) {
                    val defaultViewModelProviderFactory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory
                    }
                }
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
