package com.garnoro.close.utils

/** An exception made only to be reported with its message. */
class LogForCrashlyticsException(message: String, cause: Throwable? = null) : Exception(message, cause)
