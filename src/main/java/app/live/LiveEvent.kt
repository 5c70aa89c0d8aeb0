package app.live

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events (navigation, dialogs, messages): each emitted value reaches the
 * observers once and is not delivered again to an observer that starts observing later.
 */
class LiveEvent<T>() : MediatorLiveData<T>() {
    /** The form with the default-arguments mask of the callers; the mask changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    constructor(defaults: Int) : this()

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    /** Emits the value, from any thread. */
    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
