package yd

import android.util.Log

/** The client plugins' log. */
object n {
    @JvmStatic
    fun a(): Warnings = Warnings

    object Warnings {
        /** Logs [message] as a warning. */
        fun h(message: String) {
            Log.w("HttpClient", message)
        }
    }
}
