package app.login

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The value held, in the form the lowered code reads it. */
internal fun <T> LiveData<T>.d(): T? = value

/** Sets the value (on the main thread), in the form the lowered code writes it. */
internal fun <T> MutableLiveData<T>.k(newValue: T) {
    value = newValue
}

/** Hands [result] to the listeners registered for [requestKey] (setFragmentResult). */
/** Posts [newValue] to the main thread (the payment callbacks run off it). */
internal fun <T> MutableLiveData<T>.i(newValue: T) = postValue(newValue)

internal fun FragmentManager.d0(requestKey: String, result: Bundle) = setFragmentResult(requestKey, result)
