package liveflow

import androidx.lifecycle.LiveData

/** Forwards each value of its live data (read as a flow) to a screen's state. */
interface LiveDataForwarder {
    val source: LiveData<Any?>
    fun forward(value: Any?)
}
