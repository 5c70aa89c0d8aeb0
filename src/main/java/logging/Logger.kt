/*
 * Static forwarding calls onto Timber, so each message goes to whatever trees are planted; several
 * names lead to the same Timber priority.
 */
package logging

import android.util.Log
import timber.log.Timber

/** The app's log, written through Timber. */
object Logger {
    /**
     * tree and instance both point at this same object, for callers that reach the logger through
     * a field.
     */
    @JvmField
    val tree: Logger = this

    @JvmField
    val instance: Logger = this

    /** The priority of the messages the callers build. */
    @JvmField
    val level: Int = Log.ERROR

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    /**
     * log writes at debug priority, just as debug does.
     */
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warning(error: Throwable) = Timber.w(error)

    /**
     * None of these methods reads level; it is only a value for callers.
     */
    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)

    /**
     * exception does exactly what error(throwable) does.
     */
    @JvmStatic
    fun exception(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun e(throwable: Throwable, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
}
