/*
 * Handles socket errors. Type 0 takes an Exception's message for connect errors; other types
 * construct a LogForCrashlyticsException from the JSON error_message. A wrong-typed argument gives
 * null text, and an empty args array throws.
 */
package app.sync2

import com.garnoro.close.utils.LogForCrashlyticsException
import logging.LogConfig
import io.socket.emitter.Emitter.Listener as SocketCallback

import org.json.JSONObject

class SocketErrorListener(
        private val errorType: Int
) : SocketCallback {
    override fun call(vararg args: Any?) {
        when (errorType) {
            0 -> {
                val errorMessage = (args[0] as? Exception)?.message
                LogConfig.level
                "Socket IO has a connect error:" + errorMessage
            }
            else -> {
                LogForCrashlyticsException("Socket IO has an exception:" + (args[0] as? JSONObject)?.optString("error_message"))
                LogConfig.level
            }
        }
    }
}
