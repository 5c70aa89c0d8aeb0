package errors

import android.util.Log
import nu.veldezo.shared.data.model.NetworkError

/** The errors of requests that no screen handles itself: logged. */
object NetworkErrorHandler {
    fun handle(error: NetworkError) {
        Log.w("NetworkError", "Request failed (${error.statusCode}): ${error.message}")
    }
}
