/*
 * Each instance serves one mode and casts primary and secondary to what that branch expects; a
 * wrong pairing throws ClassCastException. Every branch except mode 2 forces the Lazy held in
 * secondary to get its ViewModelStoreOwner and prefers that owner's default factory. If the owner
 * offers none, the branch falls back to the default factory of the fragment in primary.
 */
package newsletter.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import holder.StateHolder
import kotlin.Lazy
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment
import nu.veldezo.event_core.feature.notifications.NotificationsFragment
import nu.veldezo.event_core.feature.settings.SettingsFragment
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment
import policy.DefaultPolicy
import state.StateKey
import state.StateSource

/**
 * Supplies the view model factory of a lazily resolved owner, falling back to the fragment's
 * default factory; mode 2 builds a [StateHolder] instead.
 */
class ViewModelFactoryProvider(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // Reading value initializes the lazy owner at this point if it has not been
                // resolved yet.
                val owner = (secondary as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (primary as NewsletterBottomSheetFragment).defaultViewModelProviderFactory
            }
            1 -> {
                val owner = (secondary as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (primary as SettingsFragment).defaultViewModelProviderFactory
            }
            // Only here are primary and secondary used directly rather than as a fragment and a
            // lazy owner.
            2 -> {
                val key = primary as StateKey
                val source = secondary as StateSource
                StateHolder(key, DefaultPolicy, source)
            }
            3 -> {
                val owner = (secondary as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (primary as NotificationsFragment).defaultViewModelProviderFactory
            }
            else -> {
                // Every mode not matched above, including negatives and values above 3, lands here
                // and expects a SettingsAppearanceFragment.
                val owner = (secondary as Lazy<*>).value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (primary as SettingsAppearanceFragment).defaultViewModelProviderFactory
            }
        }
    }
}
