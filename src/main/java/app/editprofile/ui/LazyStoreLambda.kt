/*
 * Returns a ViewModelStore or creation extras taken from a lazily resolved owner, chosen by kind.
 * Even kinds yield the store and odd kinds the extras. Each kind also fixes whether the owner is
 * cast to a navigation back stack entry or to a plain ViewModelStoreOwner. Reading lazy.value
 * forces the Lazy on the first call and reuses its cached owner after that.
 */
package app.editprofile.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import extras.EmptyExtras
import kotlin.Function0 as Provider
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry as ReplayState

// Supplies the view model store or creation extras of the lazily resolved owner, selected by kind.
class LazyStoreLambda<T>(
    @JvmField val lazy: Lazy<*>,
    @JvmField val kind: Int,
) : Lambda<T>(0), Provider<T> {
    /**
     * T is erased, so the final cast is unchecked. A kind whose result does not fit the caller's T
     * fails only where the caller uses that result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            // The back stack entry kinds are 0–3, 6, 7, 10, 11, 14, 15, 20, 21, 24, 25, 28 and
            // else. A lazy value of any other type throws ClassCastException for these kinds.
            0 -> (lazy.value as ReplayState).viewModelStore
            1 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            2 -> (lazy.value as ReplayState).viewModelStore
            3 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            // The owner store kinds 4, 8, 12, 16, 18, 22 and 26 need a non-null owner, because a
            // null value fails the non-null cast.
            4 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            // The nullable cast lets a null owner through. Unless the owner implements
            // HasDefaultViewModelProviderFactory, EmptyExtras.INSTANCE is returned, so kind 5 over
            // a null owner gives EmptyExtras.INSTANCE.
            5 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            6 -> (lazy.value as ReplayState).viewModelStore
            7 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            8 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            9 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            10 -> (lazy.value as ReplayState).viewModelStore
            11 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            12 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            13 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            14 -> (lazy.value as ReplayState).viewModelStore
            15 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            16 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            17 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            18 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            19 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            20 -> (lazy.value as ReplayState).viewModelStore
            21 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            22 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            23 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            24 -> (lazy.value as ReplayState).viewModelStore
            25 -> (lazy.value as ReplayState).defaultViewModelCreationExtras
            26 -> (lazy.value as ViewModelStoreOwner).viewModelStore
            27 -> (lazy.value as ViewModelStoreOwner?).let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras.INSTANCE }
            // Kind 29, any larger value and any negative kind fall to else and return the entry's
            // extras.
            28 -> (lazy.value as ReplayState).viewModelStore
            else -> (lazy.value as ReplayState).defaultViewModelCreationExtras
        } as T
}
