package yd

import io.ktor.client.plugins.HttpTimeoutConfig

typealias TimeoutConfig = HttpTimeoutConfig

/** A timeout must be positive; null means none. */
fun HttpTimeoutConfig.Companion.checkTimeoutValue(value: Long?): Long? {
    require(value == null || value > 0) { "Only positive timeout values are allowed, for infinite timeout use HttpTimeoutConfig.INFINITE_TIMEOUT_MS" }
    return value
}
