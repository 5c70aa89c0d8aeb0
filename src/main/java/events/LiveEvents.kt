/*
 * Flags each source value as pending and lets it through to an observer only while the flag is
 * set.
 */
package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** The values of this live data as one-off events: each reaches the observers once. */
fun <T> LiveData<T>.toLiveEvent(): LiveData<T> {
    val source = this
    return object : MediatorLiveData<T>() {
        private var pending = false

        init {
            addSource(source) {
                // The flag is shared, so with several observers only the first one called gets
                // each value; an observer added later waits for the next emission.
                pending = true
                value = it
            }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }
    }
}
