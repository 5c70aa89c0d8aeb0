package yd

import io.ktor.client.plugins.HttpTimeoutCapability

/** The engine capability that carries a request's timeouts. */
class TimeoutCapability private constructor() {
    companion object {
        @JvmField
        val INSTANCE: HttpTimeoutCapability = HttpTimeoutCapability
    }
}
