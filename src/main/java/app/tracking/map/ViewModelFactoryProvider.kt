/*
 * Lazily picks the ViewModelProvider factory for a view model whose store owner comes from
 * viewModelLazy. If that owner implements HasDefaultViewModelProviderFactory, its default factory
 * is used; otherwise the fragment's own default factory is used. Both kinds run the same code.
 * Reading viewModelLazy.value creates the owner if it does not exist yet, and the cast throws if
 * the value is not a ViewModelStoreOwner.
 */
package app.tracking.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class ViewModelFactoryProvider(
    val fragment: TrackingMapFragment,
    val viewModelLazy: Lazy<*>,
    val kind: Int,
) : Provider<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vmStoreOwner = viewModelLazy.value as ViewModelStoreOwner
                val hasDefault =
                    if (vmStoreOwner is HasDefaultViewModelProviderFactory) vmStoreOwner.defaultViewModelProviderFactory else null
                return hasDefault ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                val vmStoreOwner = viewModelLazy.value as ViewModelStoreOwner
                val hasDefault =
                    if (vmStoreOwner is HasDefaultViewModelProviderFactory) vmStoreOwner.defaultViewModelProviderFactory else null
                return hasDefault ?: fragment.defaultViewModelProviderFactory
            }
        }

    }
}
