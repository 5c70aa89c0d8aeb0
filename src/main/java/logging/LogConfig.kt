package logging

import android.util.Log

/** The priority of the messages the callers build. */
object LogConfig {
    @JvmField
    val level: Int = Log.DEBUG
}
