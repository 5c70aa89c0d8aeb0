package app.intro.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The value held, in the form the lowered code reads it. */
internal fun <T> LiveData<T>.d(): T? = value

/** Sets the value (on the main thread), in the form the lowered code writes it. */
internal fun <T> MutableLiveData<T>.k(newValue: T) {
    value = newValue
}
