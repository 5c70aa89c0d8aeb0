package surface

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

/** A future completed from outside: the completer that finishes it is kept once the future is made. */
class SettableFuture {
    var completer: Completer<Any?>? = null

    fun set(value: Any?) = completer?.set(value)
}

/** A camera output surface; its close future is completed through closeFutureCompleter when it is closed. */
class SurfaceOutputImpl {
    var closeFutureCompleter: Completer<Any?>? = null

    fun close() {
        closeFutureCompleter?.set(null)
    }
}
