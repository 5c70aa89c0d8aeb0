package response

import io.ktor.client.statement.HttpResponsePipeline

/** The response pipeline's phase a plugin hook intercepts. */
object ResponsePhases {
    val TRANSFORM = HttpResponsePipeline.Transform
}
