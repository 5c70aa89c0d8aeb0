package com.bugsnag.android

import com.bugsnag.android.internal.ImmutableConfig
import java.io.File

/**
 * What an event file's name says about it. Event files are named
 * `<timestamp>_<apiKey>_<errorTypes>_<uuid>_<suffix>.json`; d is the suffix ("startupcrash" for a
 * crash during the launch period, empty otherwise).
 */
class C_2(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: Long,
    @JvmField val d: String,
    @JvmField val e: String,
) {
    companion object {
        /** Reads the parts of an event file's name; a missing api key falls back to the configured one. */
        @JvmStatic
        fun p(file: File, config: ImmutableConfig?): C_2 {
            val name = file.name.removeSuffix(".json")
            val parts = name.split('_')
            val timestamp = parts.getOrNull(0)?.toLongOrNull() ?: -1L
            val apiKey = parts.getOrNull(1)?.takeIf { it.isNotEmpty() } ?: config?.apiKey.orEmpty()
            val errorTypes = parts.getOrNull(2).orEmpty()
            val uuid = parts.getOrNull(3).orEmpty()
            val suffix = if (parts.size > 4) parts.subList(4, parts.size).joinToString("_") else ""
            return C_2(apiKey, uuid, timestamp, suffix, errorTypes)
        }
    }
}
