package holders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A snapshot-state value that Compose readers observe; empty (null) until something is set. */
class StateHolder {
    var value: Any? by mutableStateOf(null)

    /** Drops the value held. */
    fun clear() {
        value = null
    }
}
