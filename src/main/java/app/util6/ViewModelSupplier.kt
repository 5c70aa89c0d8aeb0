/*
 * Supplies one of two view model inputs from an owner held in a Lazy, choosing which one by the
 * type fixed at construction. ViewModelSupplier extends Lambda with arity 0 and implements () ->
 * Any, so an instance can be passed wherever a no-argument function is expected. Each call reads
 * owner.value, and by the Lazy contract the owner is created on the first read and reused on later
 * ones. Codes 0 to 20 follow the even/odd rule, but every code outside that range takes the else
 * branch, so 22 and -2 both return creation extras.
 */
package app.util6

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

// Even types supply the owner's view model store, odd types its default creation extras.
class ViewModelSupplier(
    @JvmField val owner: Lazy<ViewModelStoreOwner>,
    @JvmField val type: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> (owner.value as ViewModelStoreOwner).viewModelStore
            // The safe cast makes an owner without a default factory return CreationExtras.Empty
            // instead of throwing.
            1 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> (owner.value as ViewModelStoreOwner).viewModelStore
            3 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> (owner.value as ViewModelStoreOwner).viewModelStore
            5 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            6 -> (owner.value as ViewModelStoreOwner).viewModelStore
            7 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            8 -> (owner.value as ViewModelStoreOwner).viewModelStore
            9 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            10 -> (owner.value as ViewModelStoreOwner).viewModelStore
            11 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            12 -> (owner.value as ViewModelStoreOwner).viewModelStore
            13 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            14 -> (owner.value as ViewModelStoreOwner).viewModelStore
            15 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            16 -> (owner.value as ViewModelStoreOwner).viewModelStore
            17 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            18 -> (owner.value as ViewModelStoreOwner).viewModelStore
            19 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // This is the last explicit code, so 21 and every higher or negative value falls
            // through to the extras branch.
            20 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
}
