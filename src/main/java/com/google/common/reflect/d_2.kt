package com.google.common.reflect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel

/** Koin's view model lookup under the name the screens' view model delegates use. */
object d_2 {
    /** The view model of this class in store, made from the Koin scope when the store has none. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> y(viewModelClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(viewModelClass, store, null, extras, null, scope, null)

    /**
     * Starts block on receiver in the caller's thread (kotlinx's undispatched start of a scope
     * coroutine): its result, or the suspended marker, comes back at once, and completion later.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun C(completion: Continuation<Any?>, undispatched: Boolean, receiver: Any?, block: Any): Any? =
        (block as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)

    /** The rectangle at [offset] of [size] (both packed: x/width high, y/height low, float bits). */
    @JvmStatic
    fun f(offset: Long, size: Long): androidx.compose.ui.geometry.Rect {
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits((offset and 0xffffffffL).toInt())
        return androidx.compose.ui.geometry.Rect(
            left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits((size and 0xffffffffL).toInt()),
        )
    }
}
