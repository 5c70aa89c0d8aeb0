package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData the view models emit one-off events through: each emitted value reaches an observer
 * once, and a screen that observes again later (a new view) doesn't get it a second time. A null
 * value clears the event (the view models set it when a check passes) and reaches no observer.
 */
open class MutableEvent<T> : MutableLiveData<T>() {
    private var pending = false

    // Registered first, so each new value is marked pending before the observers get it.
    init {
        observeForever { pending = true }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner) { if (pending && it != null) { pending = false; observer.onChanged(it) } }

    /** Sets the value on the main thread (the view models emit from viewModelScope). */
    fun emit(value: T) {
        this.value = value
    }
}
