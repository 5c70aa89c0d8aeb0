/*
 * Supplies producers for the replay fragment's view model parts. Each call reads the lazy owner,
 * which resolves it the first time it is needed.
 */
package app.listeners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment

/** Producers that depend on the lazily resolved owner; [kind] 0 is built from the activity, others give the factory. */
class ReplayViewModelProvider(
    val fragment: RaceReplayFullScreenFragment,
    val owner: Lazy<Any>,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = fragment.requireActivity()
                // Reading owner.value resolves the lazy owner if it has not been resolved yet. The
                // cast throws if the owner is not of that type.
                return e5.g_2.P(activity, (owner.value as j4.m_2).n)
            }
            else -> {
                // The owner must be a ViewModelStoreOwner, or this cast throws ClassCastException.
                val value = owner.value as ViewModelStoreOwner
                val factoryOwner: HasDefaultViewModelProviderFactory? =
                    if (value is HasDefaultViewModelProviderFactory) value else null
                if (factoryOwner != null) {
                    val defaultViewModelProviderFactory: ViewModelProvider.Factory? =
                        factoryOwner.defaultViewModelProviderFactory
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory
                    }
                }
                // This is the fallback when the owner offers no default factory or returns a null
                // one.
                return fragment.defaultViewModelProviderFactory
            }
        }
    }
}
