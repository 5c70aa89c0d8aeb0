/*
 * Supplies the ViewModelStore or the CreationExtras for several view model lazies, with caseIndex
 * choosing both what is returned and how viewModelLazy is read. Index 0 and the even indexes 4 to
 * 28 return the owner's store, while 2 and 3 read a NavBackStackEntry. Index 1 and every index not
 * listed return the owner's default creation extras, or CreationExtras.Empty when the owner offers
 * no default factory.
 */
package app.profile.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

// Shared producer for several view model lazies; caseIndex picks the store or the creation extras.
class ViewModelStoreLambda(
    val viewModelLazy: Lazy<*>,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val owner = viewModelLazy.value as ViewModelStoreOwner
                owner.viewModelStore
            }
            1 -> {
                val owner = viewModelLazy.value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                // An owner that is not a HasDefaultViewModelProviderFactory falls back to
                // CreationExtras.Empty instead of failing.
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
            2 -> {
                val entry = viewModelLazy.value as NavBackStackEntry
                entry.viewModelStore
            }
            3 -> {
                val entry = viewModelLazy.value as NavBackStackEntry
                entry.defaultViewModelCreationExtras
            }
            4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> {
                val owner = viewModelLazy.value as ViewModelStoreOwner
                owner.viewModelStore
            }
            else -> {
                val owner = viewModelLazy.value as ViewModelStoreOwner
                val factoryOwner = owner as? HasDefaultViewModelProviderFactory
                if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
    }
}
