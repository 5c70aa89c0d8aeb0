/*
 * Writes debug messages to Android's log under the fixed tag App.
 */
package support

import android.util.Log

object DebugLog {
    fun d(message: String) {
        Log.d("App", message)
    }
}
