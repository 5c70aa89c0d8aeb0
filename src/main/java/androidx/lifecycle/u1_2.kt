package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Lifecycle helpers the callers reach under this name. */
object u1_2 {
    /** The view model's scope, cancelled when it is cleared. */
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
