/*
 * Picks the ViewModelProvider.Factory for a view model. It resolves the lazy owner, creating it on
 * first access, and uses that owner's default factory when it has one, otherwise the fragment's
 * default factory. Both kinds behave the same way.
 */
package app.timetable

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class TimetableViewModelFactoryProvider(
    private val fragment: TimetableFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val owner = viewModelLazy.value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            else -> {
                val owner = viewModelLazy.value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
