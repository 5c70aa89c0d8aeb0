package callbacks

import androidx.lifecycle.Observer

/** Hands each value a live data emits to a screen's callback ([kind] names the screen's group, 12: the pin code screen). */
class CallbackObserver(private val callback: (Any?) -> Any?, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
