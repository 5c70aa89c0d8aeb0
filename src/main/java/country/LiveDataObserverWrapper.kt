package country

import androidx.lifecycle.Observer

/** Hands each emitted value to a screen's callback (kind 0: the country screen, 1: the date of birth screen). */
class LiveDataObserverWrapper(private val callback: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
