package socket

import android.os.Handler
import android.os.Looper

/** Schedules reconnect attempts on the main thread; a scheduled attempt can be taken back. */
class ReconnectScheduler(val handler: Handler = Handler(Looper.getMainLooper())) {
    fun schedule(attempt: Runnable, delayMillis: Long) {
        handler.postDelayed(attempt, delayMillis)
    }
}
