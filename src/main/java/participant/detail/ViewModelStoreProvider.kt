/*
 * Supplies on demand either the lazily resolved owner's view-model store or its default creation
 * extras, with the kind number choosing which.
 */
package participant.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0 as Provider

class ViewModelStoreProvider(private val owner: Lazy<Any?>, private val kind: Int) : Provider<Any?> {
    // Even kinds yield the owner's store, all other kinds its default creation extras.
    override fun invoke(): Any? = when (kind) {
        // Only 0 through 28 are listed, so an even kind of 30 or more takes the extras branch.
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 ->
            (owner.value as ViewModelStoreOwner).viewModelStore
        else -> {
            // Reading owner.value forces the lazy owner; an owner without a default factory yields
            // CreationExtras.Empty.
            val obj = owner.value as ViewModelStoreOwner
            (obj as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
