package outgoing

/** A request being built, under the name the callers use. */
typealias RequestData = io.ktor.client.request.HttpRequestBuilder
