package client.plugin

import io.ktor.client.plugins.api.TransformRequestBodyContext
import io.ktor.client.plugins.api.TransformResponseBodyContext

/** The context a client plugin's request body transformation runs in (Ktor's). */
typealias RequestContext = TransformRequestBodyContext

/** The context a client plugin's response body transformation runs in (Ktor's). */
typealias ResponseContext = TransformResponseBodyContext
