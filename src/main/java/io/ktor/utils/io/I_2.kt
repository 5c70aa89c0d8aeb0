package io.ktor.utils.io

/** The token a closed byte channel keeps: why it closed (null when its source simply ended). */
class I_2(val cause: Throwable?)
