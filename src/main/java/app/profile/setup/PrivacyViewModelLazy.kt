package app.profile.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.factory.ViewModelFactories
import androidx.navigation.NavBackStackEntry as BackStackEntry
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment

/**
 * Supplies a [ViewModel] factory based on the back stack entry held by [nav]. Index 0 creates one from the
 * activity and the entry's factory; any other index uses the entry's default factory, falling back to the fragment's.
 */
class PrivacyViewModelLazy(
    private val fragment: ProfileSetupPrivacyFragment,
    private val nav: Lazy<*>,
    private val index: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                // Reading nav.value resolves the lazy. Index 0 needs it to hold a BackStackEntry,
                // otherwise the cast throws ClassCastException.
                return ViewModelFactories.create(activity, (nav.value as BackStackEntry).defaultFactory)
            }
            else -> {
                val owner = nav.value as ViewModelStoreOwner
                // A store owner without a default factory falls back to the fragment's own factory
                // instead of failing.
                val factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                return factory ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
