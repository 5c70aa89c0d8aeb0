package response

/** A received HTTP response, under the name the callers use. */
typealias Response = io.ktor.client.statement.HttpResponse
