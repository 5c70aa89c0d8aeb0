/*
 * Returns either a ViewModelStore or the CreationExtras for a lazily resolved store owner, working
 * as a zero-argument function whose result depends on the mode fixed at construction. Even modes
 * from 0 to 28 return the owner's store. Odd modes up to 27, and every other value, including
 * negatives and anything above 28, return creation extras. Every call reads the Lazy, so the owner
 * is resolved on the first invoke and then reused.
 */
package app.article

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.Provider
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider : Lambda<Any>, Provider {
    /**
     * Reading value is what resolves the owner, so whatever it depends on must be ready by the
     * first invoke.
     */
    public final val storeOwner: Lazy<ViewModelStoreOwner>
    /**
     * Only parity within 0..28 changes the result. For example, 6 yields the store and 7 yields
     * extras, while 30 yields extras even though it is even.
     */
    public final val mode: Int

    /**
     * The 0 passed to Lambda is the arity, which matches the no-argument invoke.
     */
    constructor(storeOwner: Lazy<ViewModelStoreOwner>, mode: Int) : super(0) {
        this.storeOwner = storeOwner
        this.mode = mode
    }

    override final fun invoke(): Any {
        when (this.mode) {
            0 -> return this.storeOwner.value.viewModelStore
            1 -> {
       // If the Lazy's initializer throws, this invoke throws too.
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       // The elvis operator binds only to the else branch. An owner without a default factory gets
       // CreationExtras.Empty, and an owner that has one returns its own extras.
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 // Gives the same store result as mode 0; every even case up to 28 repeats it.
 2 -> return this.storeOwner.value.viewModelStore
 // Uses the same extras logic as mode 1, repeated for each odd case up to 27.
 3 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 4 -> return this.storeOwner.value.viewModelStore
 5 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 6 -> return this.storeOwner.value.viewModelStore
 7 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 8 -> return this.storeOwner.value.viewModelStore
 9 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 10 -> return this.storeOwner.value.viewModelStore
 11 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 12 -> return this.storeOwner.value.viewModelStore
 13 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 14 -> return this.storeOwner.value.viewModelStore
 15 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 16 -> return this.storeOwner.value.viewModelStore
 17 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 18 -> return this.storeOwner.value.viewModelStore
 19 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 20 -> return this.storeOwner.value.viewModelStore
 21 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 22 -> return this.storeOwner.value.viewModelStore
 23 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 24 -> return this.storeOwner.value.viewModelStore
 25 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 26 -> return this.storeOwner.value.viewModelStore
 27 -> {
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 // The highest mode that returns the store; 29 and above fall through to else.
 28 -> return this.storeOwner.value.viewModelStore
 else -> {
       // Catches 29 and above, negative modes and any other value, so an unexpected mode yields
       // extras instead of failing.
       val storeOwner = this.storeOwner.value
       val owner = storeOwner as? HasDefaultViewModelProviderFactory
       return if (owner != null) owner.defaultViewModelCreationExtras else null ?: CreationExtras.Empty
    }

 }
   }
}
