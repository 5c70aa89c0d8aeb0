package queue

import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * One-off events of a screen (navigation, toasts): each emitted value is handed to one dispatch
 * only, so a screen that observes again after a configuration change does not repeat it.
 */
class EventQueue<T> : LiveData<EventQueue.Event<T>>() {

    class Event<T>(private val value: T) {
        private var handled = false

        /** Runs the block with the value the first time only. */
        fun dispatch(block: (T) -> Unit) {
            if (!handled) {
                handled = true
                block(value)
            }
        }
    }

    /** Queues the value, from any thread. */
    fun emit(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(Event(value))
        } else {
            postValue(Event(value))
        }
    }
}
