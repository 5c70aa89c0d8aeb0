package logging

import timber.log.Timber

/** The GPS tracking code's log, written through Timber. */
object Log {
    fun debug(message: String) = Timber.d(message)

    fun error(message: String) = Timber.e(message)
}
