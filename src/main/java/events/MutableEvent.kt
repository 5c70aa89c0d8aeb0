package events

import androidx.lifecycle.MutableLiveData

/** A LiveData the view models emit one-off events through; observers get each emitted value. */
open class MutableEvent<T> : MutableLiveData<T>() {

    /** Sets the value on the main thread (the view models emit from viewModelScope). */
    fun emit(value: T) {
        this.value = value
    }
}
