package androidx.camera.extensions.internal.sessionprocessor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import app.util5.AppUtils
import kotlinx.coroutines.CoroutineScope

/** Lifecycle's live data operators under the names the view models call. */
object d_2 {
    /** The source's values without repeats (distinctUntilChanged, a mediator over the source). */
    @JvmStatic
    fun <T> e(source: LiveData<T>): MediatorLiveData<T> = source.distinctUntilChanged() as MediatorLiveData<T>

    /** The source's values once they have settled for [delayMillis] ms in [scope] (a debounce). */
    @JvmStatic
    fun <T> k(source: LiveData<T>, scope: CoroutineScope, delayMillis: Long): MediatorLiveData<T> =
        AppUtils.debounce(source, scope, delayMillis)
}
