package liveevent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** Live data whose each value is delivered once: to the first observer that takes it. */
class SingleLiveEvent : MutableLiveData<Any?>() {
    private val pending = AtomicBoolean(false)

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        /** Hands value to observer when the event holds an undelivered value, and marks it delivered. */
        @JvmStatic
        fun deliver(observer: Observer<Any?>, event: SingleLiveEvent, value: Any?) {
            if (event.pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }
}
