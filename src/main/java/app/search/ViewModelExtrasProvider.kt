/*
 * Resolves the lazy owner on each call and returns a view-model store or creation extras,
 * depending on which group the variant number falls in.
 */
package app.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelExtrasProvider(
        @JvmField public val lazy: Lazy<*>,
        @JvmField public val variant: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0, 12, 18 -> (lazy.value as j4.m_2).viewModelStore
            1, 13, 19 -> (lazy.value as j4.m_2).defaultViewModelCreationExtras
            2, 4, 6, 8, 10, 14, 16, 20, 22, 24, 26, 28 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val owner = lazy.value as ViewModelStoreOwner
                val defaultsOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
                if (defaultsOwner != null) defaultsOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}
