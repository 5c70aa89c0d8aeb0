/*
 * Checks a Ktor HTTP response once it has arrived. Returning Unit lets the call go on, and
 * throwing makes the call fail with a status exception.
 */
package app.network

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlin.coroutines.Continuation
import yd.ProgressKeys

/**
 * The default response check (kind 2): when the request expects success, a 3xx, 4xx or 5xx status
 * throws the matching exception with the response body's text.
 */
class ResponseValidatorLambda(val kind: Int, val completion: Continuation<Any?>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(response: Any?): Any? {
        val received = response as HttpResponse
        // A request without the expectSuccess attribute counts as expecting success.
        val expectSuccess = received.call.request.attributes.getOrNull(ProgressKeys.expectSuccess) ?: true
        val status = received.status.value
        // Any status under 300 passes, for example 204. When expectSuccess is false, even a 500
        // passes.
        if (!expectSuccess || status < 300) return Unit
        // If reading the body fails, a placeholder text is used so that the status exception is
        // still thrown.
        val text = try {
            received.bodyAsText()
        } catch (_: Exception) {
            "<body failed decoding>"
        }
        // Statuses outside 300 to 599, for example 600, get the generic ResponseException.
        throw when (status) {
            in 300..399 -> RedirectResponseException(received, text)
            in 400..499 -> ClientRequestException(received, text)
            in 500..599 -> ServerResponseException(received, text)
            else -> io.ktor.client.plugins.ResponseException(received, text)
        }
    }
}
