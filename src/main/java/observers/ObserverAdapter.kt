package observers

import androidx.lifecycle.Observer

/**
 * A function used as a LiveData observer: each value goes to [callback]. [kind] tells the call
 * sites apart; every kind passes the value on.
 */
class ObserverAdapter(private val callback: Function1<Any?, Any?>, val kind: Int) : Observer<Any?> {
    /** The form the Java view models build it in: kind first. */
    constructor(kind: Int, callback: Function1<Any?, Any?>) : this(callback, kind)

    override fun onChanged(value: Any?) {
        callback(value)
    }
}
