package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Lifecycle helpers the callers reach under this name. */
object e0_2 {
    /** The live data as a flow. */
    @JvmStatic
    fun <T> a(source: LiveData<T>): Flow<T> = source.asFlow()

    /** The flow as live data, collected while observed. */
    @JvmStatic
    fun <T> b(source: Flow<T>): LiveData<T> = source.asLiveData()

    /** The flow as live data, collected while observed. */
    @JvmStatic
    fun <T> f(source: Flow<T>): LiveData<T> = source.asLiveData()

    /** The view model's scope, cancelled when it is cleared. */
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** Live data of each source value mapped through transform. */
    @JvmStatic
    fun <X, Y> n(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    /** Live data following the live data that transform returns for each source value. */
    @JvmStatic
    fun <X, Y> t(source: LiveData<X>, transform: (X) -> LiveData<Y>): LiveData<Y> = source.switchMap(transform)

    /** The store of the view models of [owner]. */
    @JvmStatic
    fun k(owner: androidx.lifecycle.ViewModelStoreOwner): androidx.lifecycle.ViewModelStore = owner.viewModelStore
}
