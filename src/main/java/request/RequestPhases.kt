package request

import io.ktor.client.request.HttpRequestPipeline

/** The request pipeline's phases a plugin hook intercepts. */
object RequestPhases {
    val STATE = HttpRequestPipeline.State
    val SEND = HttpRequestPipeline.Send
}
