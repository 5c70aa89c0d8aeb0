/*
 * Picks the view model factory for the notification setup page, the same way as for the picture
 * step. Kind 0 uses hiltViewModelFactory to wrap the back stack entry's default factory for the
 * activity. Other kinds take the lazy value's default factory or fall back to the fragment's.
 */
package app.profile.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.ui.race.AbstractDecoder
import kotlin.Lazy
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

class NotificationsViewModelLambda(
    private val fragment: ProfileSetupNotificationsFragment,
    private val viewModelLazy: Lazy<*>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val backStackEntry = fragment.requireActivity()
                AbstractDecoder.hiltViewModelFactory(
                    backStackEntry,
                    (viewModelLazy.value as BackStackEntry).defaultFactory,
                )
            }
            else -> {
                // A value without a default factory yields null here, so the fragment's factory is
                // used.
                val backStackEntry = viewModelLazy.value as? HasDefaultViewModelProviderFactory
                backStackEntry?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
}
