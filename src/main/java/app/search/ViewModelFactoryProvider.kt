/*
 * Returns a view-model factory for the fragment. Variant 0 builds one through e5.g_2.P from the
 * activity and the lazily resolved j4.m_2. Other variants prefer the lazy owner's default factory
 * and fall back to the fragment's own.
 */
package app.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import nu.veldezo.event_core.feature.plus.compare.add_participants.CompareWithFragment

public class ViewModelFactoryProvider(
        @JvmField public val fragment: CompareWithFragment,
        @JvmField public val lazy: Lazy<*>,
        @JvmField public val variant: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                val activity = fragment.requireActivity()
                return e5.g_2.P(activity, (lazy.value as j4.m_2).n)
            }
            else -> {
                val owner = lazy.value as ViewModelStoreOwner
                val defaultsOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
                if (defaultsOwner != null) {
                    val factory = defaultsOwner.defaultViewModelProviderFactory
                    if (factory != null) {
                        return factory
                    }
                }
                return fragment.defaultViewModelProviderFactory
            }
        }
    }
}
