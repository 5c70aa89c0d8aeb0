package calls

import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse

/** The request the response answers. */
fun HttpResponse.request(): HttpRequest = call.request
